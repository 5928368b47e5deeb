/*
 * Cancels the task in activity.quotaTask with interruption allowed, then dismisses and clears
 * progressDialog only while the activity is alive and the dialog still shows.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class QueryDataCancelListener implements DialogInterface.OnCancelListener {
	final QueryDataTask task;

	QueryDataCancelListener(QueryDataTask queryDataTask) {
		super();
		task = queryDataTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.activity.quotaTask.cancel(true);
		if (!task.activity.isFinishing() && task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
			task.activity.progressDialog = null;
		}
	}
}
