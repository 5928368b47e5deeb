/*
 * Handles the two DownloadView buttons: confirm starts a DownloadTask for the update path, and
 * cancel closes the page and stops any running download.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

final class DownloadClickListener implements android.view.View.OnClickListener {

    DownloadClickListener(DownloadView downloadView) {
        this.downloadView = downloadView;
    }

    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                downloadView.downloadTask = new DownloadTask(downloadView, (byte) 0);
                downloadView.downloadTask.execute(new String[] { downloadView.updateInfo.path });
                break;
            case R.id.btn_cancel:
                downloadView.finish();
                // The task's own cancelled flag is set as well as cancel(true) because the read
                // loop checks that flag between chunks. The null check covers a cancel pressed
                // before any download began.
                if (downloadView.downloadTask != null) {
                    downloadView.downloadTask.cancelled = true;
                    downloadView.downloadTask.cancel(true);
                }
                break;
        }
    }

    final DownloadView downloadView;
}
