/*
 * Entry point for the update check. It also holds the state its UI tasks share: the progress
 * dialog slot and a key listener that swallows every key.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 负责版本的远程更新
 * 
 */
public class UpdateHelper
{
    private final static String TAG = UpdateHelper.class.getSimpleName();
    
    /**
     * 版本检查进度框
     */
    static ProgressDialog progressDialog;

    /**
     * 拦截所有按键的监听器
     */
    static DialogInterface.OnKeyListener consumeKeyListener = new ConsumeKeyListener();

    /**
     * 检查更新
     * 
     */
    public static void checkUpdate(Activity activity)
    {
        // Each call starts a new background thread and returns at once. Results arrive later as
        // tasks posted to the activity's UI thread.
        VersionCheckThread t = new VersionCheckThread(activity);
        t.start();
    }

}
