/*
 * Opens the detail query screen, DXDSDetailAct, from ManagerAct with an explicit intent that
 * carries no extras.
 */
package com.mellerex.telecollection.ui;

import android.content.Intent;
import android.view.View;

/**
 * 明细查询入口监听器
 * 
 *
 */
final class DetailOpenClickListener implements View.OnClickListener {

	DetailOpenClickListener(ManagerAct act) {
		this.activity = act;
	}
	
	// 管理页面
	final ManagerAct activity;
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DXDSDetailAct.class);
		activity.startActivity(intent);
	}
}
