/*
 * Loads account quota information in the background and fills the Main activity's quota page from
 * it. The constructor records which follow-up dialog to open. onPreExecute shows a cancelable
 * progress dialog with QueryDataCancelListener attached. doInBackground calls
 * ApiClient.queryAccountInfo with the first string or an empty one. onPostExecute stores the
 * result in activity.accountInfo, dismisses the dialog, and either fills labels, bars and
 * checkboxes or shows an alert whose button is handled by ResultDialogClickListener, which reads
 * that stored accountInfo.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.mellerex.telecollection.model.AccountInfo;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class QueryDataTask extends AsyncTask {

	final Main activity;
	/**
	 * A value of 1 opens dialog 4 after a successful load and 2 opens dialog 5; 0 or any other
	 * value opens nothing.
	 */
	private int dialogType = 0;

	public QueryDataTask(Main main, int noticeType) {
		super();
		activity = main;
		dialogType = noticeType;
	}

	@Override
	protected final Object doInBackground(Object... strArr) {
		String[] args = (String[]) strArr;
		return (args != null) && (args.length > 0) ? ApiClient.queryAccountInfo(activity.context, args[0]) : ApiClient.queryAccountInfo(activity.context, "");
	}

	@Override
	protected final void onPostExecute(Object arg) {
		AccountInfo accountInfo = (AccountInfo) arg;
		// Stored before any other step so ResultDialogClickListener can read the result code when
		// the alert button is pressed.
		activity.accountInfo = accountInfo;
		if (!activity.isFinishing()) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}
		if ("0".equals(accountInfo.resultCode)) {
			activity.creditCheckBox.setChecked(true);
			//初始化月 额度显示信息
			activity.monthLeftText.setText(accountInfo.avaMonthQuota + "元");
			activity.monthMaxText.setText(accountInfo.curMonthQuota + "元");
			//初始化日 额度显示信息
			activity.dayLeftText.setText(accountInfo.avaDayQuota + "元");
			activity.dayMaxText.setText(accountInfo.curDayQuota + "元");
			activity.dayLimit = Main.parseAmount(accountInfo.avaMonthQuota);
			activity.dayQuotaLeft = Main.parseAmount(accountInfo.avaDayQuota);
			//初始化月 进度显示信息
			Main.showQuotaProgress(accountInfo.usedMonthQuota, accountInfo.avaMonthQuota, accountInfo.curMonthQuota, activity.monthFeeText, activity.monthProgressBar);
			//初始化天 进度显示信息
			Main.showQuotaProgress(accountInfo.usedDayQuota, accountInfo.avaDayQuota, accountInfo.curDayQuota, activity.dayFeeText, activity.dayProgressBar);
			// A hasPwd of "0" checks the box; any other value, including null, unchecks it.
			if ("0".equals(accountInfo.hasPwd)) {
				// The listener is removed around setChecked, so syncing the box to the server
				// state does not fire dsPasswordCheckListener; it is put back afterwards.
				activity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
				activity.dsPasswordCheckBox.setChecked(true);
				activity.dsPasswordCheckBox.setOnCheckedChangeListener(activity.dsPasswordCheckListener);
			} else {
				activity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
				activity.dsPasswordCheckBox.setChecked(false);
				activity.dsPasswordCheckBox.setOnCheckedChangeListener(activity.dsPasswordCheckListener);
			}
			//查询数据完成后，处理对话框类型
			if (dialogType == 1) {
				activity.showDialog(4);
			} else if (dialogType == 2) {
				activity.showDialog(5);
			}
			//查询数据完成后，将置为默认的0，防止再次出现弹出框
			dialogType = 0;
		} else {
			// Failure unchecks creditCheckBox, and the alert's button hands off to
			// ResultDialogClickListener, which may change page or exit depending on the code.
			activity.creditCheckBox.setChecked(false);
			if (!activity.isFinishing()) {
				new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(accountInfo.resultMessage).setPositiveButton("确定", new ResultDialogClickListener(this)).show();
			}
		}

	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "查询数据中...", true, true);
		activity.progressDialog.setOnCancelListener(new QueryDataCancelListener(this));
	}

}
