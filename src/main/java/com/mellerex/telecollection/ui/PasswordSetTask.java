/*
 * Sends the collection-password request for Main in the background and applies the outcome to the
 * UI. onPreExecute shows a cancelable progress dialog kept in Main.progressDialog. doInBackground
 * passes the card and the other arguments to ApiClient.verifySmsCode, and onPostExecute closes
 * that dialog and branches on resultCode. A non-empty card number makes both outcomes update the
 * password checkbox. An empty one makes success switch to the manager page.
 * PasswordSetCancelListener works on the same progressDialog field and on Main.passwordSetTask.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

/**
 * 设置代收密码异步任务
 *
 */
final class PasswordSetTask extends AsyncTask {

	private PasswordSetTask(Main main) {
		mainActivity = main;
	}

	/**
	 * The byte argument is not read; this constructor only forwards to the private one.
	 */
	PasswordSetTask(Main main, byte paramByte) {
		this(main);
	}

	final Main mainActivity;
	/**
	 * Set in doInBackground and read in onPostExecute, where its emptiness selects the branch.
	 */
	String cardNumber = "";

	protected final Object doInBackground(Object... args) {
		// Callers must pass a String[] with at least three items. A fourth item is forwarded when
		// present; otherwise an empty string takes its place, so {card, a, b} becomes card, a, b,
		// "".
		String[] params = (String[])args;
		cardNumber = params[0];
		if (params.length > 3) {
			return ApiClient.verifySmsCode(mainActivity.context, params[0], params[1], params[2],params[3]);
		}
		return ApiClient.verifySmsCode(mainActivity.context, params[0], params[1], params[2], "");
	}

	protected final void onPostExecute(Object result) {
		CancelPasswordResult cancelPasswordResult = (CancelPasswordResult) result;
		// The dialog is dismissed only while Main is not finishing and the dialog is still
		// showing. Nulling the field afterwards stops PasswordSetCancelListener from acting on a
		// stale dialog.
		if ((!mainActivity.isFinishing()) && (mainActivity.progressDialog != null)
				&& (mainActivity.progressDialog.isShowing())) {
			mainActivity.progressDialog.dismiss();
			mainActivity.progressDialog = null;
		}
		if ("0".equals(cancelPasswordResult.resultCode)) {
			Toast.makeText(mainActivity.context, "密码设置成功", Toast.LENGTH_SHORT).show();
			// 设置电信代收密码成功后更新界面上的设置密码的checkbox
			if (cardNumber != null && !cardNumber.equals("")) {
				// The listener is detached around setChecked so that this programmatic change does
				// not fire dsPasswordCheckListener again.
				mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
				mainActivity.dsPasswordCheckBox.setChecked(true);
				mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(mainActivity.dsPasswordCheckListener);
				mainActivity.removeDialog(3);
			} else {
				// 切换界面
				mainActivity.managerView = mainActivity.inflater.inflate(R.layout.manager_act, null);
				mainActivity.managerView.startAnimation(mainActivity.slideInAnimation);
				mainActivity.openAgencyView.startAnimation(mainActivity.slideOutAnimation);
				mainActivity.setContentView(mainActivity.managerView);
				// 显示管理页面
				mainActivity.showManagerPage();
				mainActivity.removeDialog(7);
			}
		} else {
			// The failure alert and the checkbox rollback are skipped entirely once Main is
			// finishing.
			if (!mainActivity.isFinishing()) {
				if (cardNumber != null && !cardNumber.equals("")) {
					mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
					mainActivity.dsPasswordCheckBox.setChecked(false);
					mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(mainActivity.dsPasswordCheckListener);
					// On failure the checkbox is reverted, and the quota is queried again for
					// the mobile number.
					mainActivity.quotaTask = new QueryDataTask(mainActivity, (byte) 0);
					mainActivity.quotaTask.execute(new String[] { AppConfig.mobileNo });
				}
				// 如果设置不成功，则弹出提示
				new AlertDialog.Builder(mainActivity.context).setTitle("信息").setCancelable(false)
						.setMessage(cancelPasswordResult.resultMessage)
						.setPositiveButton("确定", null)
						.show();
			}
		}
	}

	/**
	 * Runs on the main thread before doInBackground. The progress dialog is indeterminate and
	 * cancelable, and cancelling it calls PasswordSetCancelListener, which cancels
	 * Main.passwordSetTask.
	 */
	protected final void onPreExecute() {
		mainActivity.progressDialog = ProgressDialog.show(mainActivity.context, "请稍候", "设置代收密码中...",
				true, true);
		mainActivity.progressDialog.setOnCancelListener(new PasswordSetCancelListener(this));
	}
}
