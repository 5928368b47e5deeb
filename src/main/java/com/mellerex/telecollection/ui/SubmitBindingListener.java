/*
 * Checks that the owner name, ID number and SMS code are filled in, in that order, and reports the
 * first empty one by toast. When all three are present, it starts a new OpenAgencyTask on Main
 * with those values and AppConfig.mobileNo.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class SubmitBindingListener
		implements View.OnClickListener {
	final Main main;
	private final EditText idCardEdit;
	private final EditText nameEdit;
	private final EditText smsCodeEdit;

	/**
	 * Parameters come in the order idCard, name, smsCode, so callers must pass the ID field first.
	 */
	SubmitBindingListener(Main main, EditText idCardEdit, EditText nameEdit, EditText smsCodeEdit) {
		this.main = main;
		this.nameEdit = nameEdit;
		this.idCardEdit = idCardEdit;
		this.smsCodeEdit = smsCodeEdit;
	}

	@Override
	public final void onClick(View view) {
		// The keyboard is hidden before validation, so it is gone even when a toast reports a
		// missing field.
		Main.hideSoftInput(this.main, this.idCardEdit);
		String name = this.nameEdit.getText().toString().trim();
		String idCard = this.idCardEdit.getText().toString().trim();
		String smsCode = this.smsCodeEdit.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			Toast.makeText(this.main.context, "请输入机主姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(idCard)) {
			Toast.makeText(this.main.context, "请输入机主证件号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (StringUtils.isEmpty(smsCode)) {
			Toast.makeText(this.main.context, "请输入短信验证码", Toast.LENGTH_SHORT).show();
			return;
		}
		this.main.openAgencyTask = new OpenAgencyTask(this.main, (byte)0);
		// Task arguments are, in order: idCard, name, smsCode, AppConfig.mobileNo.
		this.main.openAgencyTask.execute(new String[] { idCard, name, smsCode, AppConfig.mobileNo });
	}
}
