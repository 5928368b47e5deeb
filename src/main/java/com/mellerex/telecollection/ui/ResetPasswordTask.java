/*
 * Verifies an SMS code for a password reset in the background and, on success, moves the Main
 * activity to its password-change page. onPreExecute shows a cancelable progress dialog with
 * ResetPasswordCancelListener attached. doInBackground passes three or four strings to
 * ApiClient.verifySmsCode. onPostExecute dismisses the dialog, then either swaps pages or shows
 * the server message.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class ResetPasswordTask extends AsyncTask {
	final Main activity;

	private ResetPasswordTask(Main main) {
		super();
		activity = main;
	}

	ResetPasswordTask(Main main, byte b) {
		this(main);
	}

	@Override
	@SuppressWarnings("unused")
	protected final Object doInBackground(Object... arg) {
		// Needs at least three strings; a fourth is optional and defaults to an empty string.
		String[] args = (String[]) arg;
		return (args.length > 3) ? ApiClient.verifySmsCode(activity.context, args[0], args[1], args[2], args[3]) : ApiClient.verifySmsCode(activity.context, args[0], args[1], args[2], "");
	}

	@Override
	protected final void onPostExecute(Object arg) {
		CancelPasswordResult cancelPasswordResult = (CancelPasswordResult) arg;
		if (!activity.isFinishing()) {
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
		}
		if ("0".equals(cancelPasswordResult.resultCode)) {
			Toast.makeText(activity.context, "密码重置成功", Toast.LENGTH_SHORT).show();
			// A fresh modify-password view slides in over modifyPassOutView, which must already be
			// set. showModifyPassPage(1) runs only after the content is replaced.
			activity.modifyPassView = activity.inflater.inflate(R.layout.modify_pass_act, null);
			activity.modifyPassView.startAnimation(activity.slideInAnimation);
			activity.modifyPassOutView.startAnimation(activity.slideOutAnimation);
			activity.setContentView(activity.modifyPassView);
			activity.showModifyPassPage(1);
		} else if (!activity.isFinishing()) {
			new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(cancelPasswordResult.resultMessage).setPositiveButton("确定", null).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "重置代收密码中...", true, true);
		activity.progressDialog.setOnCancelListener(new ResetPasswordCancelListener(this));
	}
}
