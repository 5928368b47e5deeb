/*
 * Submit handler for dialog 3 on ManagerAct. It trims the card, password, confirmation and SMS
 * code fields. It then checks password, confirmation, card and code for blanks in that order, and
 * finally checks that the two passwords match, reporting only the first problem in a short toast.
 * When every check passes, the values appear in a long toast and dialog 3 is removed.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.StringUtils;

/**
 * 设置电信代收密码提交监听
 * 
 */
final class SetPasswordClickListener implements View.OnClickListener {

	SetPasswordClickListener(ManagerAct act,EditText cardInput, EditText pwdInput1, EditText confirmInput, EditText codeInput) {
		this.activity = act;
		this.cardInput = cardInput;
		this.pwdInput = pwdInput1;
		this.confirmInput = confirmInput;
		this.codeInput = codeInput;
	}
	
	final ManagerAct activity;
	// 卡号
	private final EditText cardInput;
	// 密码输入框
	private final EditText pwdInput;
	// 确认密码输入框
	private final EditText confirmInput;
	// 验证码
	private final EditText codeInput;

	@Override
	public void onClick(View v) {
		final String cardNumber = cardInput.getText().toString().trim();	// 卡号
		// Passwords are trimmed too, so leading or trailing spaces play no part in the match
		// check.
		final String pwdStr = pwdInput.getText().toString().trim();	// 密码
		final String confirmStr = confirmInput.getText().toString().trim();	// 确认密码
		final String codeStr = codeInput.getText().toString().trim();	// 短信验证码
		// 判断密码是否为空
		if (StringUtils.isEmpty(pwdStr)) {
			Toast.makeText(activity, "请输入密码", Toast.LENGTH_SHORT).show();
		// 判断确认密码是否为空	
		} else if (StringUtils.isEmpty(confirmStr)) {
			Toast.makeText(activity, "请再次输入密码", Toast.LENGTH_SHORT).show();
		// 判断卡号是否为空	
		} else if (StringUtils.isEmpty(cardNumber)) {
			Toast.makeText(activity, "请输入证件号", Toast.LENGTH_SHORT).show();
		// 判断验证码是否为空	
		} else if (StringUtils.isEmpty(codeStr)) {
			Toast.makeText(activity, "请输入短信验证码", Toast.LENGTH_SHORT).show();
		} else if (!pwdStr.equals(confirmStr)) {	// 两次输入密码不一致
			// The match check runs only after all four fields are non-blank, and it compares
			// trimmed values, so "abc " and "abc" match.
			Toast.makeText(activity, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "这里调用接口：设置电信代收密码\n您输入的卡号为：" + cardNumber + "," + "设置密码为：" + pwdStr +
					",验证码为：" + codeStr, Toast.LENGTH_LONG).show();
			activity.removeDialog(3);
		}
	}
	
}
