package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class ChangePasswordCancelListener implements DialogInterface.OnCancelListener {
	final ChangePasswordTask task;

	ChangePasswordCancelListener(ChangePasswordTask changePasswordTask) {
		super();
		task = changePasswordTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels the task held in changePasswordTask with interruption allowed; the dialog is dismissed
		// only while the activity is alive and the dialog is still showing.
		task.activity.changePasswordTask.cancel(true);
		if (!task.activity.isFinishing()) {
			if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
				task.activity.progressDialog.dismiss();
				task.activity.progressDialog = null;
			}
		}
	}

}
