/*
 * Removes dialog 4 from ManagerAct when it is cancelled, so that a later showDialog(4) creates it
 * again from scratch.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 月额度修改弹框监听
 *
 */
final class Dialog4CancelListener implements DialogInterface.OnCancelListener {

	Dialog4CancelListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.removeDialog(4);
	}
}
