package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 设置代收密码进度框取消监听
 *
 */
final class PasswordSetCancelListener implements DialogInterface.OnCancelListener {

	PasswordSetCancelListener(PasswordSetTask task) {
		this.task = task;
	}
	
	final PasswordSetTask task;

	/**
	 * Cancels passwordSetTask with interruption, then dismisses and clears the shared
	 * progressDialog under the same guard as PasswordSetTask.
	 */
	public final void onCancel(DialogInterface dialog) {
		task.mainActivity.passwordSetTask.cancel(true);
        if ((!task.mainActivity.isFinishing()) && (task.mainActivity.progressDialog != null)
        		&& (task.mainActivity.progressDialog.isShowing())) {
        	task.mainActivity.progressDialog.dismiss();
        	task.mainActivity.progressDialog = null;
        }
	}
}
