/*
 * Background thread that compares the installed versionName with the server's latest version. When
 * the installed one is older, it posts the matching update prompt to the UI thread and saves the
 * VersionInfo to a private file. The progress and no-update tasks are posted only while
 * showProgress is true.
 */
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

    /**
     * 按点分段比较版本号，数字段按数值比较（1.9 早于 1.10），缺少的段按 0 计
     */
    private static int compareVersions(String a, String b)
    {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++)
        {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            // When both segments are all digits they compare as numbers; otherwise they compare as
            // text. "2.0.1" against "2.0" is positive on the third segment (1 vs 0), while "1.2a"
            // against "1.2b" compares "2a" with "2b" and is negative.
            int diff = p.matches("\\d+") && q.matches("\\d+") ? Long.valueOf(p).compareTo(Long.valueOf(q)) : p.compareTo(q);
            if (diff != 0)
            {
                return diff;
            }
        }
        return 0;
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

            // The network call is made on this thread; null means there was no usable answer and
            // leads to no prompt.
            VersionInfo vinfo = VersionFetcher.fetchVersionInfo(activity);

            if (showProgress) {
                activity.runOnUiThread(new DismissProgressTask(this, activity));
            }

            // An empty latestVersion splits into one empty segment, which compares lower than any
            // non-empty segment, so it never triggers an update.
            if (vinfo != null && version != null && compareVersions(version, vinfo.latestVersion) < 0) {
                vinfo.currentVersion = version;
                if ("0".equals(vinfo.optional)) {
                    activity.runOnUiThread(new ForcedUpdateTask(activity, vinfo));
                } else if ("1".equals(vinfo.optional)) {
                    activity.runOnUiThread(new OptionalUpdateTask(activity, vinfo));
                }
                // Saving happens on this thread, possibly before the posted dialog appears, to the
                // file VersionInfo in private mode; failures are only printed.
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
            // Any other failure, such as a JSON error, ends the check without telling the user.
            e.printStackTrace();
        }
    }
}
