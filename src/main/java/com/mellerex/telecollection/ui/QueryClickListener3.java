package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

final class QueryClickListener3 implements android.view.View.OnClickListener {

    QueryClickListener3(Main activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.sendCodeTask = new SendCodeTask(activity, (byte) 0);
        activity.sendCodeTask.execute(new String[] {
                AppConfig.mobileNo
        });
    }

    final Main activity;
}
