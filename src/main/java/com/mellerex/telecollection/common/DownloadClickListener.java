/*
 * Upgrade-button handler: it opens DownloadView with the VersionInfo, closes the prompt and then
 * finishes the current activity.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mellerex.telecollection.ui.DownloadView;
import com.mellerex.version.VersionInfo;

final class DownloadClickListener implements View.OnClickListener {
    private final Activity activity;
    private final VersionInfo versionInfo;
    private final AlertDialog dialog;

    DownloadClickListener(Activity activity, VersionInfo versionInfo, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.versionInfo = versionInfo;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, DownloadView.class);
        // VersionInfo travels as a Serializable extra under the key "versionInfo", and the
        // download screen must read it with the same key.
        intent.putExtra("versionInfo", versionInfo);
        activity.startActivity(intent);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The calling activity is finished whether the update was forced or optional.
        activity.finish();
    }
}
