/*
 * Close button for dialog 3; it removes the managed dialog so the next showDialog(3) builds it
 * again.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 密码设置弹框监听
 * 
 *
 */
final class PasswordDialogCloseListener implements View.OnClickListener {

	PasswordDialogCloseListener(ManagerAct act) {
		this.activity = act;
	}
	
	// 管理页面
	final ManagerAct activity;
	
	@Override
	public void onClick(View v) {
		activity.removeDialog(3);
	}
}
