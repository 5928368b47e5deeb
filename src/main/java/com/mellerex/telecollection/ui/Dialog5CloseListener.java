/*
 * Close button for dialog 5; it removes the managed dialog instead of only hiding it.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 日额度修改弹框监听
 *
 */
final class Dialog5CloseListener implements View.OnClickListener {

	Dialog5CloseListener(ManagerAct act) {
		this.activity = act;
	}
	
	// 管理页面
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
		activity.removeDialog(5);
	}

}
