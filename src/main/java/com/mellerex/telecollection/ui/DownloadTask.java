/*
 * Downloads the update package from DownloadView's update path into app-private storage, then
 * hands it to the system package installer. onPreExecute disables the confirm button and shows the
 * progress bar. downloadFile runs on the worker thread and reports progress through
 * publishProgress. onPostExecute either re-enables the button after a failure or launches the
 * install intent and finishes the page. The cancelled flag is shared with DownloadClickListener,
 * which sets it from the UI thread to stop the read loop.
 */
package com.mellerex.telecollection.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.net.HttpClientHelper;

final class DownloadTask extends AsyncTask {
    final DownloadView downloadView;
    /**
     * Read on the worker thread between chunks and set from the UI thread on cancel.
     */
    boolean cancelled;

    private DownloadTask(DownloadView downloadview) {
        super();
        downloadView = downloadview;
    }

    DownloadTask(DownloadView downloadview, byte unused) {
        this(downloadview);
    }

    protected final void onPreExecute() {
        downloadView.progressBar.setVisibility(View.VISIBLE);
        downloadView.confirmButton.setEnabled(false);
        downloadView.progressText.setText("\u5f00\u59cb\u4e0b\u8f7d...");
    }

    protected final Object doInBackground(Object... param) {
        return downloadFile((String[]) param);
    }

    /**
     * Values arrive as percent, bytes downloaded and total bytes; for example, 512000 of 1024000
     * bytes shows 500K/1000K and 50%.
     */
    protected final void onProgressUpdate(Object prog[]) {
        Integer progs[] = (Integer[]) prog;
        downloadView.progressBar.setProgress(progs[0].intValue());
        downloadView.progressText.setText((new StringBuilder("\u5df2\u4e0b\u8f7d")).append(progs[1].intValue() / 1024).append("K/").append(progs[2].intValue() / 1024).append("K   ").append(progs[0]).append("%").toString());
    }

    public final void onPostExecute(Object obj) {
        // a failed download installs nothing: the page says so and the button may try again
        if (obj == null) {
            downloadView.progressText.setText("\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            downloadView.confirmButton.setEnabled(true);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This must name the same file downloadFile wrote through openFileOutput, which stores
        // files under getFilesDir().
        android.net.Uri uri = Uri.fromFile(new File(downloadView.getFilesDir(), downloadView.apkFileName));
        // The phone number and an index of "3" are added as extras only when this description
        // check passes, a path is set and latestVersion is null.
        if (downloadView.updateInfo.description == "" && downloadView.updateInfo.path != null && downloadView.updateInfo.latestVersion == null) {
            intent.putExtra("tele_MobileNo", AppConfig.mobileNo);
            intent.putExtra("curIndex", "3");
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        downloadView.startActivity(intent);
        downloadView.finish();
    }

    /**
     * Returns the number of bytes written, or null on any exception, which onPostExecute treats as
     * a failure. After cancel(true), AsyncTask calls onCancelled instead of onPostExecute, so a
     * partial file is not installed.
     */
    private Integer downloadFile(String urls[]) {
        DataInputStream responseInputStream;
        DataOutputStream fileOutputStream;
        byte buf[];
        int chunkCount;
        int fileLength;
        String contentLength;
        HttpClientHelper httpHelper;
        HttpResponse response;
        Header header;
        int downloaded;
        httpHelper = null;
        responseInputStream = null;
        fileOutputStream = null;
        chunkCount = 0;
        downloaded = 0;
        try {
            httpHelper = HttpClientHelper.create(downloadView);
            response = httpHelper.execute(new HttpGet(urls[0]));
            header = response.getFirstHeader("Content-Length");
            // A non-200 status throws so the catch returns null.
            if (response.getStatusLine().getStatusCode() != 200)
                throw new IOException(response.getStatusLine().toString());
            responseInputStream = new DataInputStream(response.getEntity().getContent());
            // without a Content-Length the length is unknown (0) and the percentage stays 0
            contentLength = header == null ? null : header.getValue();
            if (TextUtils.isEmpty(contentLength))
                contentLength = "0";
            // A non-numeric header throws here and fails the whole download.
            fileLength = Integer.parseInt(contentLength);
            fileOutputStream = new DataOutputStream(downloadView.openFileOutput(downloadView.apkFileName, Context.MODE_WORLD_READABLE));
            buf = new byte[1024];
            downloaded = 0;
            do {
                if (cancelled) break;
                int bytes = responseInputStream.read(buf);
                if (bytes <= 0) break;
                fileOutputStream.write(buf, 0, bytes);
                downloaded += bytes;
                // The product is taken as a long before dividing. A 30,000,000-byte file times 100
                // is 3,000,000,000, which would overflow an int.
                int percent = fileLength > 0 ? (int) (downloaded * 100L / fileLength) : 0;
                chunkCount++;
                // report progress every 20 chunks and once complete
                if (chunkCount % 20 == 0 || percent == 100) {
                    publishProgress(new Integer[] { percent, downloaded, fileLength });
                    DownloadView.logProgress(percent);
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Both streams are closed whether the loop ended normally, by cancel or by an
            // exception.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (responseInputStream != null) {
                    responseInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            httpHelper.shutdown();
        }
        return downloaded;
    }
}
