/*
 * Watches the collection checkbox on ManagerAct and opens dialog 2 only when the box is unchecked;
 * checking it does nothing.
 */
package com.mellerex.telecollection.ui;

import android.widget.CompoundButton;

import com.mellerex.telecollection.R;

/**
 * 设置电信代收配置项
 * 
 *
 */
final class CreditCheckListener implements CompoundButton.OnCheckedChangeListener {

	CreditCheckListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The switch is on the view id, so any button other than cb_dxds_credit passes through
		// with no effect.
		switch(buttonView.getId()) {
		case R.id.cb_dxds_credit:	// 电信代收设置
			if (!isChecked) {	// 如果是取消，则提示弹框
				activity.showDialog(2);
			}
			break;
		}
	}
}
