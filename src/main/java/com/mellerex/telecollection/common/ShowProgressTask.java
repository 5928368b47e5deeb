/*
 * Posted to the UI thread to show an indeterminate, cancelable progress dialog. It publishes the
 * dialog in UpdateHelper.progressDialog for DismissProgressTask to close.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 显示版本检查动画
 * 
 */
final class ShowProgressTask implements Runnable
{

    final VersionCheckThread checkThread;
    private final Activity activity;

    ShowProgressTask(VersionCheckThread checkThread, Activity activity)
    {
        super();
        this.checkThread = checkThread;
        this.activity = activity;
    }

    @Override
    public final void run()
    {

        try
        {

            // Any failure while showing is swallowed and leaves the shared field unchanged.
            UpdateHelper.progressDialog = ProgressDialog.show(activity, null,
                    "数据查询中...", true, true);
        }
        catch (Exception ex)
        {

        }
    }
}
