/*
 * Close button for dialog 2: it removes the dialog from ManagerAct, the same action
 * Dialog2CancelListener takes on cancel.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 取消电信代收弹框监听
 * 
 *
 */
final class Dialog2CloseListener implements View.OnClickListener {

	Dialog2CloseListener(ManagerAct act) {
		this.activity = act;
	}
	
	// 管理页面
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
		activity.removeDialog(2);
	}
}
