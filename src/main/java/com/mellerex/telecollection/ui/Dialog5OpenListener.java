/*
 * Button handler that shows dialog 5 on ManagerAct; Dialog5CloseListener and
 * DailyLimitClickListener later remove it.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 日额度修改弹框监听
 *
 */
final class Dialog5OpenListener implements View.OnClickListener {

	Dialog5OpenListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
		// 显示日额度修改弹框
		activity.showDialog(5);
	}
}
