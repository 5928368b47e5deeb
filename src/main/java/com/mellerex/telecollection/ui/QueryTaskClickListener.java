package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

final class QueryTaskClickListener
		implements View.OnClickListener {
	final Main main;

	QueryTaskClickListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// Each click creates a new task and stores it in sendCodeTask, replacing the previous one.
		this.main.sendCodeTask = new SendCodeTask(this.main, (byte)0);
		this.main.sendCodeTask.execute(new String[] { AppConfig.mobileNo });
	}
}
