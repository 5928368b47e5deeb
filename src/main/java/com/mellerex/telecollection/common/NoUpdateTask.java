/*
 * Posted to the UI thread when no newer version exists, it shows an alert saying the installed
 * version is current.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.app.AlertDialog;

import com.mellerex.telecollection.R;

final class NoUpdateTask implements Runnable {
    final VersionCheckThread checkThread;
    private final Activity activity;

    NoUpdateTask(VersionCheckThread checkThread, Activity activity) {
        super();
        this.checkThread = checkThread;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity != null && !activity.isFinishing()) {
            // The shared key listener swallows every key, including back, so only the confirm
            // button closes the alert; its null listener just dismisses.
            new AlertDialog.Builder(activity ).setIcon(R.drawable.alert_dialog_icon).setTitle("升级提醒")
                                              .setMessage("你当前的版本已经是最新的版本")
                                              .setOnKeyListener(UpdateHelper.consumeKeyListener)
                                              .setPositiveButton("确定", null).show();
        }
    }
}
