/*
 * Click handler for agreeing to the service protocol: after hiding the keyboard, it starts an
 * OpenServiceTask with AppConfig.mobileNo if the protocol box is checked, and otherwise asks by
 * toast for the protocol to be read.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;

final class ProtocolAgreeListener
		implements View.OnClickListener {
	final Main main;
	private final EditText inputEdit;
	private final CheckBox protocolCheck;

	ProtocolAgreeListener(Main main, EditText inputEdit, CheckBox protocolCheck) {
		this.main = main;
		this.inputEdit = inputEdit;
		this.protocolCheck = protocolCheck;
	}

	@Override
	public final void onClick(View view) {
		Main.hideSoftInput(this.main, this.inputEdit);
		if (this.protocolCheck.isChecked()) {
			// Each click creates a new task and stores it on Main, replacing any earlier
			// reference.
			this.main.openServiceTask = new OpenServiceTask(this.main, (byte)0);
			this.main.openServiceTask.execute(new String[] { AppConfig.mobileNo });
			return;
		}
		Toast.makeText(this.main, "请阅知电信代收服务协议", Toast.LENGTH_SHORT).show();
	}
}
