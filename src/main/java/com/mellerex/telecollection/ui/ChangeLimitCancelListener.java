package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class ChangeLimitCancelListener implements DialogInterface.OnCancelListener {
	final ChangeLimitTask task;

	ChangeLimitCancelListener(ChangeLimitTask changeLimitTask) {
		super();
		task = changeLimitTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels the task held in changeLimitTask, then dismisses the dialog only if the
		// activity is alive and the dialog is still showing.
		task.activity.changeLimitTask.cancel(true);
		if (!task.activity.isFinishing() && task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
			task.activity.progressDialog = null;
		}
	}
}
