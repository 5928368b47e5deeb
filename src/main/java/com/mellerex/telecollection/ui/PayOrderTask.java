/*
 * Submits a payment through ApiClient.submitPayOrder in the background and shows the answer on
 * PayAmountActivity. onPreExecute puts up a non-cancelable progress dialog stored as
 * confirmDialog. onPostExecute dismisses it and copies resultCode and resultMessage into the
 * activity for PayAmountClickListener's later broadcast. It then picks one of three outcomes: code
 * "10240005" opens a one-button dialog handled by PayRetryClickListener, "0" shows the success
 * layout, and any other code shows the failure layout. After all three, the account name and the
 * remaining monthly and daily quotas are filled in.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.AccountInfo;
import com.mellerex.telecollection.model.PayOrderBto;
import com.mellerex.telecollection.net.ApiClient;

/**
 * 支付请求任务
 * 
 */
final class PayOrderTask extends AsyncTask {

	// 帐户服务接口返回实体
	private PayOrderBto payOrder;
	// 支付账号(户号)
	private String accountNumber;
	// 支付密码
	private String payPassword;

	/**
	 * Package-visible so that PayRetryClickListener can reach the activity's dialog and layouts.
	 */
	final PayAmountActivity activity;

	/**
	 * 构造器
	 */
	public PayOrderTask(PayAmountActivity activity, PayOrderBto order, String account, String password) {
		// 更新界面
		this.activity = activity;
		this.payOrder = order;
		this.accountNumber = account;
		this.payPassword = password;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// Runs off the main thread; the AccountInfo it returns reaches onPostExecute on the main
		// thread.
		return ApiClient.submitPayOrder(activity.context, payOrder, accountNumber, payPassword);
	}

	protected final void onPostExecute(Object result) {
		AccountInfo accountInfo = (AccountInfo) result;
		super.onPostExecute(accountInfo);
		activity.confirmDialog.dismiss();
		try {
			activity.resultCode = accountInfo.resultCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.resultDesc = accountInfo.resultMessage;
		if (accountInfo.resultCode.equals("10240005")) {

			final View.OnClickListener exitListener;
			final AlertDialog customDialog;
			final TextView tvDesc;
			final TextView tvCancel;
			final LinearLayout btnOk;
			final LinearLayout btnCancel;

			exitListener = new PayRetryClickListener(PayOrderTask.this);
			customDialog = new AlertDialog.Builder(activity.context).create();
			// Touches outside the dialog do not close it, but because it is cancelable the back
			// key still does.
			customDialog.setCanceledOnTouchOutside(false);
			customDialog.setCancelable(true);
			customDialog.show();

			final Window window = customDialog.getWindow();
			// Setting the window content after show() replaces the AlertDialog's own layout with
			// custom_dialog.
			window.setContentView(R.layout.custom_dialog);

			tvDesc = (TextView) window.findViewById(R.id.dialog_desc);// 内容
			tvCancel = (TextView) window.findViewById(R.id.text_cancel);// 按钮2
			btnOk = (LinearLayout) window.findViewById(R.id.btn_dialog_ok);
			btnCancel = (LinearLayout) window.findViewById(R.id.btn_dialog_cancel);
			// With the OK button gone, the relabelled cancel button is the only way to close the
			// dialog by tapping.
			btnOk.setVisibility(View.GONE);
			tvCancel.setText("知道了");
			btnCancel.setOnClickListener(exitListener);

			tvDesc.setText(accountInfo.resultMessage);

			// Stored on the activity so that PayRetryClickListener can dismiss it.
			activity.errorDialog = customDialog;
			activity.errorDialog.show();

		} else if (accountInfo.resultCode.equals("0")) {// 交费成功，
			activity.homeLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.failedLayout.setVisibility(View.GONE);
			activity.successLayout.setVisibility(View.VISIBLE);
			activity.successTipsView.setText(accountInfo.resultMessage);
			activity.successTipsView.setVisibility(View.VISIBLE);
		} else {
			// 交费失败
			activity.failedResultView.setText("支付失败！");
			activity.homeLayout.setVisibility(View.GONE);
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.successTipsView.setVisibility(View.GONE);
			activity.successLayout.setVisibility(View.GONE);
			activity.failedLayout.setVisibility(View.VISIBLE);
			activity.failedReasonView.setText(accountInfo.resultMessage);
		}

		// These views are filled after every branch, and the quotas get a 元 suffix, so an
		// avaMonthQuota of 500 shows as "500元".
		activity.resultAccountNameView.setText(accountInfo.information); // 户名
		activity.curMonthQuotaView.setText(accountInfo.avaMonthQuota + "元");
		activity.curDailyQuotaView.setText(accountInfo.avaDayQuota + "元");
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		final AlertDialog customDialog;
		final TextView tvDesc;

		customDialog = new AlertDialog.Builder(activity.context).create();
		// 不能通过返回键取消对话框
		customDialog.setCancelable(false);
		customDialog.show();

		final Window window = customDialog.getWindow();
		// custom_progress replaces the default layout, and its dialog_desc view carries the
		// waiting text.
		window.setContentView(R.layout.custom_progress);

		tvDesc = (TextView) window.findViewById(R.id.dialog_desc);// 内容

		customDialog.setOnCancelListener(null);
		tvDesc.setText("支付中，请稍候…");

		// Kept on the activity so that onPostExecute can dismiss it when the request returns.
		activity.confirmDialog = customDialog;
		activity.confirmDialog.show();
	}

}
