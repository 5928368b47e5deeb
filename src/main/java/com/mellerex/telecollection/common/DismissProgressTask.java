/*
 * Posted to the UI thread to close the version-check progress dialog that ShowProgressTask stored
 * in UpdateHelper.progressDialog.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;

final class DismissProgressTask implements Runnable
{

    final VersionCheckThread checkThread;
    private final Activity activity;

    DismissProgressTask(VersionCheckThread checkThread, Activity activity)
    {
        super();
        this.checkThread = checkThread;
        this.activity = activity;
    }

    @Override
    public final void run()
    {

        // Nothing happens while the activity is closing. Clearing the shared field afterwards
        // keeps a later run from dismissing a stale dialog.
        if (UpdateHelper.progressDialog != null &&
                UpdateHelper.progressDialog.isShowing() &&
                !activity.isFinishing())
        {
            UpdateHelper.progressDialog.dismiss();
            UpdateHelper.progressDialog = null;
        }
    }
}
