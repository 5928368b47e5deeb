/*
 * Retry handler that runs a new SendCodeTask with AppConfig.mobileNo; it repeats exactly what the
 * first query click does.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

final class QueryTaskRetryListener implements View.OnClickListener {
	final Main main;

	QueryTaskRetryListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		// Retry creates a new SendCodeTask and replaces sendCodeTask.
		this.main.sendCodeTask = new SendCodeTask(this.main, (byte)0);
		this.main.sendCodeTask.execute(new String[] { AppConfig.mobileNo });
	}
}
