/*
 * Runs a quota change request off the UI thread and shows the outcome on the Main activity.
 * onPreExecute shows a cancelable progress dialog, stores it in activity.progressDialog and
 * attaches ChangeLimitCancelListener, which cancels whatever activity.changeLimitTask holds.
 * doInBackground passes the string arguments to ApiClient.setQuota. onPostExecute dismisses the
 * dialog, then either refreshes the month and day quota labels and progress bars or shows the
 * server message in an alert.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class ChangeLimitTask extends AsyncTask {
	final Main activity;

	private ChangeLimitTask(Main main) {
		super();
		activity = main;
	}

	/**
	 * The byte argument is ignored; this is the constructor other classes can call, since the
	 * one-argument form is private.
	 */
	ChangeLimitTask(Main main, byte b) {
		this(main);
	}

	@Override
	@SuppressWarnings("unused")
  protected final Object doInBackground(Object... arg) {
		// Needs at least four strings, or indexing throws; a fifth is optional and becomes an
		// empty string when absent.
		String[] args = (String[]) arg;
		return (args.length > 4) ? ApiClient.setQuota(activity.context, args[0], args[1], args[2], args[3], args[4]) : ApiClient.setQuota(activity.context, args[0], args[1], args[2], args[3], "");
	}

	@Override
	protected final void onPostExecute(Object arg) {
		// A null result would throw on the resultCode read below.
		CancelPasswordResult cancelPasswordResult = (CancelPasswordResult) arg;
		if (!activity.isFinishing()) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}
		// Only resultCode "0" counts as success; the constant-first equals sends a null code to
		// the failure branch instead of throwing.
		if ("0".equals(cancelPasswordResult.resultCode)) {
			Toast.makeText(activity.context, "额度修改成功", Toast.LENGTH_SHORT).show();
			// These labels take the raw values before the empty-value fallback below, so an empty
			// avaDayQuota shows as just "元".
			activity.dayLeftText.setText(cancelPasswordResult.avaDayQuota + "元");
			activity.monthLeftText.setText(cancelPasswordResult.avaMonthQuota + "元");
			//额度为空时使用界面上的待定值
			if(TextUtils.isEmpty(cancelPasswordResult.avaMonthQuota)){
				// Example: a response with an empty avaMonthQuota feeds pendingMonthQuota to the
				// month progress bar, while the month label above already shows just "元".
				cancelPasswordResult.avaMonthQuota = activity.pendingMonthQuota;
			}
			if (TextUtils.isEmpty(cancelPasswordResult.avaDayQuota)){
				cancelPasswordResult.avaDayQuota = activity.pendingDayQuota;
			}
			Main.showQuotaProgress(cancelPasswordResult.usedMonthQuota, cancelPasswordResult.avaMonthQuota, cancelPasswordResult.curMonthQuota, activity.monthFeeText, activity.monthProgressBar);
			Main.showQuotaProgress(cancelPasswordResult.usedDayQuota, cancelPasswordResult.avaDayQuota, cancelPasswordResult.curDayQuota, activity.dayFeeText, activity.dayProgressBar);
			// The dayMaxText label is overwritten below only when pendingMonthQuota is empty and
			// pendingDayQuota is not.
			activity.dayMaxText.setText(cancelPasswordResult.curDayQuota + "元");
			// Only one maximum is overridden. A non-empty pendingMonthQuota wins, and pendingDayQuota is
			// then ignored.
			if(!"".equals(activity.pendingMonthQuota)){
				activity.monthMaxText.setText(activity.pendingMonthQuota + "元");
			}else if (!"".equals(activity.pendingDayQuota)){
				activity.dayMaxText.setText(activity.pendingDayQuota + "元");
			}
		} else if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(cancelPasswordResult.resultMessage).setPositiveButton("确定", null).show();
		}
	}

	@Override
	protected final void onPreExecute() {
		// The last argument makes the dialog cancelable, which is what lets a back press reach
		// ChangeLimitCancelListener.
		activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "修改额度中...", true, true);
		activity.progressDialog.setOnCancelListener(new ChangeLimitCancelListener(this));
	}

}
