/*
 * Requests the agency opening in the background, broadcasts the outcome, and routes the Main
 * activity to a page chosen by the result code. onPreExecute shows a cancelable progress dialog
 * with OpenAgencyCancelListener attached, which cancels and clears activity.openAgencyTask.
 * doInBackground calls ApiClient.queryBankCard with three or four strings. onPostExecute dismisses
 * the dialog, sends the broadcast, then picks the confirm page, the manager page, the apply page
 * or an alert.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.AgencyOpenResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class OpenAgencyTask extends AsyncTask {
	final Main activity;

	private OpenAgencyTask(Main main) {
		super();
		activity = main;
	}

	OpenAgencyTask(Main main, byte b) {
		this(main);
	}

	@Override
	@SuppressWarnings("unused")
	protected final Object doInBackground(Object... arg) {
		String[] args = (String[]) arg;
		// Needs at least three strings; a fourth is optional and defaults to an empty string.
		return (args.length > 3) ? ApiClient.queryBankCard(activity.context, args[0], args[1], args[2], args[3]) : ApiClient.queryBankCard(activity.context, args[0], args[1], args[2], "");
	}

	@Override
	protected final void onPostExecute(Object arg) {
		AgencyOpenResult agencyOpenResult = (AgencyOpenResult) arg;
		if (!activity.isFinishing()) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}
		//初始化广播
		final Intent  sender=new Intent();
		sender.setAction("com.mellerex.telecollection.action.broadcast");
		// The broadcast goes out for every outcome, failures included, carrying the raw resultCode
		// under the key isopen.
		sender.putExtra("isopen", agencyOpenResult.resultCode);
		activity.sendBroadcast(sender);
		// Code "0" shows the confirm page, 10240001 the manager page and 10240002 the apply page;
		// any other code shows resultMessage in an alert.
		if ("0".equals(agencyOpenResult.resultCode)) {
		//跳转到确认开通页面
		activity.openAgencyView = activity.inflater.inflate(R.layout.confirm_act, null);
		activity.openAgencyView.startAnimation(activity.slideInAnimation);
		// Only the success path animates; mainView slides out here, so it must be non-null.
		activity.mainView.startAnimation(activity.slideOutAnimation);
		activity.setContentView(activity.openAgencyView);
		Main.showOpenAgencyPage(activity, agencyOpenResult); 
		}else if("10240001".equals(agencyOpenResult.resultCode)){
		//错误码为10240001时跳转到管理页面
		activity.managerView = activity.inflater.inflate(R.layout.manager_act, null);
		// The manager and apply pages are swapped in without animation.
		activity.setContentView(activity.managerView);
		activity.showManagerPage();
		}else if("10240002".equals(agencyOpenResult.resultCode)){
		//错误码为10240002时跳转到申请页面
		activity.mainView = activity.inflater.inflate(R.layout.main, null);
		activity.setContentView(activity.mainView);
		activity.showApplyPage();
		} else if (!activity.isFinishing()) {
		new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(agencyOpenResult.resultMessage).setPositiveButton("确定", null).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "开通电信代收中...", true, true);
		activity.progressDialog.setOnCancelListener(new OpenAgencyCancelListener(this));
	}
}
