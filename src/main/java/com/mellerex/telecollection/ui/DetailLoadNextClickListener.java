/*
 * Click handler for the detail page that starts a DetailLoadTask with monthStr and pageNo and
 * keeps the task in loadTask. pageNo is sent as it is, so it must already hold the page wanted.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 刷新监听
 * 
 *
 */
final class DetailLoadNextClickListener implements View.OnClickListener {

	DetailLoadNextClickListener(DXDSDetailAct act) {
		this.activity = act;
	}
	
	// 明细查询页面
	final DXDSDetailAct activity;

	@Override
	public void onClick(View v) {
		// Reloads the current month at the current pageNo. It clears no records and cancels no
		// running task.
		activity.loadTask = new DetailLoadTask(activity, (byte) 0);
		activity.loadTask.execute(new String[] { activity.monthStr, activity.pageNo + "" });
	}

}
