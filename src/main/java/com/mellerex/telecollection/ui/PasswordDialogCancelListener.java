/*
 * Removes dialog 3 from ManagerAct when it is cancelled, the same action
 * PasswordDialogCloseListener takes on its close button.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 设置代收密码弹框取消监听
 * 
 *
 */
final class PasswordDialogCancelListener implements DialogInterface.OnCancelListener {

	PasswordDialogCancelListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.removeDialog(3);
	}
	
}
