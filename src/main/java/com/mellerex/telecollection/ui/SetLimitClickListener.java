/*
 * Validates the daily limit form and, if it passes, starts a ChangeLimitTask on Main with the
 * entered amount, ID number and SMS code. Each failed check shows a toast and returns before any
 * state changes. On success it records the amount on Main, starts the task and removes managed
 * dialog 5.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class SetLimitClickListener implements View.OnClickListener {
	final Main main;
	private final EditText amountEdit;
	private final EditText idCardEdit;
	private final EditText smsCodeEdit;

	SetLimitClickListener(Main main, EditText idCardEdit, EditText amountEdit, EditText smsCodeEdit) {
		this.main = main;
		this.idCardEdit = idCardEdit;
		this.amountEdit = amountEdit;
		this.smsCodeEdit = smsCodeEdit;
	}

	@Override
	public final void onClick(View view) {
		// The keyboard is hidden before any check, so it stays hidden even when a toast reports a
		// problem.
		Main.hideSoftInput(this.main, this.idCardEdit);
		String amount = this.amountEdit.getText().toString().trim();
		// An empty field stops here, before the ID and SMS code fields are read.
		if ((amount == null) || (amount.equals(""))) {
			Toast.makeText(this.main.context, "请先设置额度值", Toast.LENGTH_SHORT).show();
			return;
		}
		String idCard = this.idCardEdit.getText().toString().trim();
		String smsCode = this.smsCodeEdit.getText().toString().trim();
		// If the amount is not a number, parsing fails and amountValue stays 0, so the
		// upper-limit check passes. An amount equal to dayLimit is accepted.
		double amountValue = 0;
		int maxLimit = 0;
		try
		{
			maxLimit = this.main.dayLimit;
			amountValue = Double.parseDouble(amount);
			// A negative number such as "-5" also passes this upper-limit check.
			if (amountValue > maxLimit) {
				Toast.makeText(this.main.context, "额度设置不能超过系统最大值" + maxLimit + "元，请重新设置", Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (NumberFormatException e) {
			// 非数字的额度不做上限检查
		}
		if (StringUtils.isEmpty(amount)) {
			if (this.main.accountInfo.curDayQuota == null)
				amount = "";
			else
				amount = this.main.accountInfo.curDayQuota;
		}
		if (StringUtils.isEmpty(idCard)) {
			Toast.makeText(this.main.context, "请输入证件号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(smsCode)) {
			Toast.makeText(this.main.context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		if (maxLimit < amountValue) {
			Toast.makeText(this.main.context, "额度设置不能超过系统最大值" + this.main.dayLimit + "元，请重新设置", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(amount)) {
			Toast.makeText(this.main.context, "请先设置额度值", Toast.LENGTH_SHORT).show();
			return;
		}
		// pendingDayQuota records the requested amount before the task starts.
		this.main.pendingMonthQuota = "";
		this.main.pendingDayQuota = amount;
		this.main.changeLimitTask = new ChangeLimitTask(this.main, (byte)0);
		// Task arguments are, in order: amount, an empty string, idCard, smsCode,
		// AppConfig.mobileNo.
		this.main.changeLimitTask.execute(new String[] { amount, "", idCard, smsCode, AppConfig.mobileNo });
		// The dialog is removed as soon as execute returns.
		this.main.removeDialog(5);
	}
}
