package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class ResetPasswordCancelListener implements DialogInterface.OnCancelListener {
	final ResetPasswordTask task;

	ResetPasswordCancelListener(ResetPasswordTask resetPasswordTask) {
		super();
		task = resetPasswordTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels the task held in resetPasswordTask with interruption allowed; the dialog is
		// dismissed only if the activity is alive and the dialog is still showing.
		task.activity.resetPasswordTask.cancel(true);
		if (!task.activity.isFinishing()) {
			if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
				task.activity.progressDialog.dismiss();
				task.activity.progressDialog = null;
			}
		}
	}

}
