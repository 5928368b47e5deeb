/*
 * When dialog 2 is cancelled, for example with the back key, it is removed from ManagerAct so that
 * the next show rebuilds it.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 取消电信代收弹框监听
 *
 */
final class Dialog2CancelListener implements DialogInterface.OnCancelListener {

	Dialog2CancelListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.removeDialog(2);
	}
}
