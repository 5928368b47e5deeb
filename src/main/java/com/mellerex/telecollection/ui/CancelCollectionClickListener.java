/*
 * Submit handler for the cancel-collection dialog on ManagerAct. It trims the card field, rejects
 * a blank entry with a short toast, and otherwise echoes the card number in a long toast and
 * closes dialog 2.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.StringUtils;

/**
 * 取消电信代收提交监听
 * 
 *
 */
final class CancelCollectionClickListener implements View.OnClickListener {

	CancelCollectionClickListener(ManagerAct act, EditText cardInput) {
		this.activity = act;
		this.cardInput = cardInput;
	}
	
	// 管理页面
	final ManagerAct activity;
	private final EditText cardInput;

	@Override
	public void onClick(View v) {
		final String cardNumber = cardInput.getText().toString().trim();	// 卡号
		// 判断卡号是否为空
		if (StringUtils.isEmpty(cardNumber)) {
			Toast.makeText(activity, "请输入证件号", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "这里调用接口：取消电信代收\n您输入的卡号为：" + cardNumber, Toast.LENGTH_LONG).show();
			// Removing the managed dialog, rather than only hiding it, makes the next
			// showDialog(2) build it again.
			activity.removeDialog(2);
		}
	}
	
}
