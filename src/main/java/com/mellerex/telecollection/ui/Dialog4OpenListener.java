/*
 * Button handler that shows dialog 4 on ManagerAct; Dialog4CloseListener and
 * MonthlyLimitClickListener later remove it.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 月额度修改弹框监听
 *
 */
final class Dialog4OpenListener implements View.OnClickListener {

	Dialog4OpenListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
		// 显示月额度修改弹框
		activity.showDialog(4);
	}
}
