package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class OpenAgencyCancelListener implements DialogInterface.OnCancelListener {
	final OpenAgencyTask task;

	OpenAgencyCancelListener(OpenAgencyTask openAgencyTask) {
		super();
		task = openAgencyTask;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// Expects openAgencyTask to be set here; it is cleared right after cancel(true).
		task.activity.openAgencyTask.cancel(true);
		task.activity.openAgencyTask = null;
	}

}
