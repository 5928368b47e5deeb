/*
 * Removes dialog 5 from ManagerAct when it is cancelled, so that a later showDialog(5) creates it
 * again from scratch.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 日额度修改弹框监听
 *
 */
final class Dialog5CancelListener implements DialogInterface.OnCancelListener {

	Dialog5CancelListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.removeDialog(5);
	}
}
