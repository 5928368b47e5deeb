/*
 * Submit handler for dialog 5 on ManagerAct. It trims the card and SMS code fields and checks them
 * in that order, so only the first blank one is reported in a short toast. When both are filled,
 * it shows the two values in a long toast and removes dialog 5.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.StringUtils;

/**
 * 提交监听器
 * 
 *
 */
final class DailyLimitClickListener implements View.OnClickListener {

	DailyLimitClickListener(ManagerAct act, EditText cardInput, EditText codeInput) {
		this.activity = act;
		this.cardInput = cardInput;
		this.codeInput = codeInput;
	}
	
	final ManagerAct activity;
	// 卡号
	private final EditText cardInput;
	// 验证码
	private final EditText codeInput;

	@Override
	public void onClick(View v) {
		// Both values are trimmed, so a field holding only spaces counts as empty.
		final String cardNumber = cardInput.getText().toString().trim();	// 卡号
		final String codeStr = codeInput.getText().toString().trim();	// 短信验证码
		// 判断卡号是否为空	
		if (StringUtils.isEmpty(cardNumber)) {
			Toast.makeText(activity, "请输入证件号", Toast.LENGTH_SHORT).show();
		// 判断验证码是否为空	
		} else if (StringUtils.isEmpty(codeStr)) {
			Toast.makeText(activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "这里调用接口：日额度修改接口\n您输入的卡号为：" + cardNumber + ",验证码为：" + codeStr, Toast.LENGTH_LONG).show();
			activity.removeDialog(5);
		}
	}
	
}
