/*
 * Reacts to the password checkbox on ManagerAct: checking it shows dialog 3, and unchecking it
 * opens DSMMAct.
 */
package com.mellerex.telecollection.ui;

import android.content.Intent;
import android.widget.CompoundButton;

/**
 * 设置代收密码按钮切换监听
 * 
 *
 */
final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {

	ServiceToggleListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A programmatic setChecked also lands here unless the listener is detached first.
		if (isChecked) {
			activity.showDialog(3);
		} else {
			final Intent intent = new Intent(activity, DSMMAct.class);
			activity.startActivity(intent);
		}
	}
}
