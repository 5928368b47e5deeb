package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class SendCodeCancelListener implements DialogInterface.OnCancelListener {
	final SendCodeTask task;
	SendCodeCancelListener(SendCodeTask sendCodeTask) {
		super();
		task = sendCodeTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Cancels the task held in sendCodeTask, then dismisses the dialog only if the activity is
		// alive and the dialog is still showing.
		task.activity.sendCodeTask.cancel(true);
        if( !task.activity.isFinishing()&&task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) 
        { 
        task.activity.progressDialog.dismiss(); 
        task.activity.progressDialog = null;
        } 
	}
}
