package com.mellerex.telecollection.common;

import android.app.Activity;

import com.mellerex.version.VersionFetcher;
import com.mellerex.version.VersionInfo;

import java.io.ObjectOutputStream;

/**
 * 版本检查线程
 * 
 */
final class VersionCheckThread extends Thread
{
    private final Activity activity;
    private final boolean showProgress = false;

    VersionCheckThread(Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        
        try
        {            
            if (showProgress)
            {
                activity.runOnUiThread(new ShowProgressTask(this, activity));
            }
            
            String version = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionName;

            VersionInfo vinfo = VersionFetcher.fetchVersionInfo(activity);

            if (showProgress) {
                activity.runOnUiThread(new DismissProgressTask(this, activity));
            }

            if (vinfo != null && version != null && version.compareTo(vinfo.latestVersion) < 0) {
                vinfo.currentVersion = version;
                if ("0".equals(vinfo.optional)) {
                    activity.runOnUiThread(new ForcedUpdateTask(activity, vinfo));
                } else if ("1".equals(vinfo.optional)) {
                    activity.runOnUiThread(new OptionalUpdateTask(activity, vinfo));
                }
                try {
                    ObjectOutputStream oos = new ObjectOutputStream(activity.openFileOutput("VersionInfo",
                            Activity.MODE_PRIVATE));
                    oos.writeObject(vinfo);
                    oos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (showProgress) {
                activity.runOnUiThread(new NoUpdateTask(this, activity));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
