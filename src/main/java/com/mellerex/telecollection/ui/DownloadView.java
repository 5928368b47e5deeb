/*
 * Activity that shows the version and notes of an update passed in the intent under "versionInfo".
 * A single DownloadClickListener handles both the confirm and the cancel button. onCreate must run
 * first, because it derives apkFileName and binds the progress views. Its package-private fields
 * are reachable from DownloadClickListener and DownloadTask in the same package.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.version.VersionInfo;

/**
 * 升级包下载页：显示新版本说明，确认后由 DownloadTask 下载升级包并启动安装
 */
public class DownloadView extends Activity {
	ProgressBar progressBar;
	Button confirmButton;
	TextView progressText;
	VersionInfo updateInfo;
	/**
	 * The package is saved in the files directory under the last segment of its path.
	 */
	String apkFileName;
	DownloadTask downloadTask;

	static void logProgress(int percent) {
		Log.d("DownloadView", "downloaded " + percent + "%");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_view);
		updateInfo = (VersionInfo) getIntent().getSerializableExtra("versionInfo");
		// For the path "a/b/app.apk" this gives "app.apk"; with no slash, lastIndexOf returns -1
		// and the whole path is kept. An intent without versionInfo leaves updateInfo null, and
		// onCreate throws here.
		apkFileName = updateInfo.path.substring(updateInfo.path.lastIndexOf('/') + 1);

		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		progressText = (TextView) findViewById(R.id.progress_text);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		// The first replaceAll turns a literal backslash followed by n into a real line break, so
		// notes sent escaped show on separate lines.
		progressText.setText("新版本 " + updateInfo.latestVersion + "\n"
				+ updateInfo.description.replaceAll("\\\\n", "\n").replaceAll("\\\r\\\n", "\n"));

		DownloadClickListener listener = new DownloadClickListener(this);
		confirmButton.setOnClickListener(listener);
		findViewById(R.id.btn_cancel).setOnClickListener(listener);
	}
}
