/*
 * Close button for dialog 4; it removes the managed dialog instead of only hiding it.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 月额度修改弹框监听
 *
 */
final class Dialog4CloseListener implements View.OnClickListener {

	Dialog4CloseListener(ManagerAct act) {
		this.activity = act;
	}
	
	// 管理页面
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
		activity.removeDialog(4);
	}
}
