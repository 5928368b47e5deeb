/*
 * Click handler that has Main send an SMS verification code through SendCodeTask. The number comes
 * from the static AppConfig.mobileNo and not from any field on the screen, so it must be set
 * before the click.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

/**
 * 点击获取验证码监听
 *
 */
final class SendCodeClickListener implements View.OnClickListener {
	SendCodeClickListener(Main main) {
		super();
		this.mainActivity = main;
	}

    /**
     * Starts SendCodeTask with only AppConfig.mobileNo. Each click starts a new task and
     * replaces sendCodeTask.
     */
    @Override
    public final void onClick(View view) {
        this.mainActivity.sendCodeTask = new SendCodeTask(this.mainActivity, (byte) 0);
        this.mainActivity.sendCodeTask.execute(new String[] {
            AppConfig.mobileNo
        });
    }

    private final Main mainActivity;
}
