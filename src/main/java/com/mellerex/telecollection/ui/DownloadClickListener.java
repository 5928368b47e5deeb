package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

final class DownloadClickListener implements android.view.View.OnClickListener {

    DownloadClickListener(DownloadView downloadview) {
        view = downloadview;
    }

    public final void onClick(View view2) {
        switch (view2.getId()) {
            case R.id.btn_confirm:
                view.downloadTask = new DownloadTask(view, (byte) 0);
                view.downloadTask.execute(new String[] { view.updateInfo.path });
                break;
            case R.id.btn_cancel:
                view.finish();
                if (view.downloadTask != null) {
                    view.downloadTask.cancelled = true;
                    view.downloadTask.cancel(true);
                }
                break;
        }
    }

    final DownloadView view;
}
