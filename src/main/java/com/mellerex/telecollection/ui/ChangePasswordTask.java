/*
 * Sends a password change in the background and, on success, swaps the Main activity to its
 * manager page. onPreExecute shows a cancelable progress dialog in activity.progressDialog with
 * ChangePasswordCancelListener attached. doInBackground forwards two or three strings to
 * ApiClient.changePassword. onPostExecute dismisses the dialog before acting on the result code.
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
final class ChangePasswordTask extends AsyncTask {
	final Main activity;

	private ChangePasswordTask(Main main) {
		super();
		activity = main;
	}

	ChangePasswordTask(Main main, byte b) {
		this(main);
	}

	@Override
	@SuppressWarnings("unused")
	protected final Object doInBackground(Object... arg) {
		// Needs at least two strings; a third is optional and defaults to an empty string.
		String[] args = (String[]) arg;
		return (args.length > 2) ? ApiClient.changePassword(activity.context, args[0], args[1], args[2]) : ApiClient.changePassword(activity.context, args[0], args[1], "");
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
			Toast.makeText(activity.context, "修改密码成功", Toast.LENGTH_SHORT).show();
			// The manager layout is inflated fresh on each success and slides in while
			// modifyPassView slides out, so modifyPassView must already be set. The new view
			// becomes the content before showManagerPage runs.
			activity.managerView = activity.inflater.inflate(R.layout.manager_act, null);
			activity.managerView.startAnimation(activity.slideInAnimation);
			activity.modifyPassView.startAnimation(activity.slideOutAnimation);
			activity.setContentView(activity.managerView);
			activity.showManagerPage();
		} else if (!activity.isFinishing()) {
			// Any code other than "0", null included, shows the server's resultMessage, but only
			// while the activity is not finishing.
			new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(cancelPasswordResult.resultMessage).setPositiveButton("确定", null).show();
		}

	}

	@Override
	protected final void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "密码修改中...", true, true);
		activity.progressDialog.setOnCancelListener(new ChangePasswordCancelListener(this));
	}
}
