package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.mellerex.telecollection.R;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update check when the plug-in starts, and the download of a newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();
	private Main main;

	@Before
	public void describeTheUpdate() {
		gateway.stub.description = "修复额度显示\\n提升速度";
	}

	/** Starts Main on the apply page, which sends no other request, and waits for the update check. */
	private AlertDialog startAndCheck() throws InterruptedException {
		// answered counts every reply, so comparing with the count from before the start finds the
		// check made by this Main.
		int answered = gateway.stub.answered;
		main = TestHost.startMain("13900000003", 1);
		TestHost.await(() -> gateway.stub.answered > answered);
		Thread.sleep(200);
		TestHost.await(() -> true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog left over from an earlier check is not returned once it has been dismissed.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Offers version 1.1, takes 立即升级 and opens the download page. */
	private DownloadView openDownload() throws InterruptedException {
		gateway.stub.latestVersion = "1.1";
		AlertDialog dialog = startAndCheck();
		assertEquals("立即升级", text(dialog, R.id.text_ok));
		// Taking the upgrade finishes Main and starts DownloadView, which is built here from the
		// intent Main started.
		dialog.findViewById(R.id.btn_dialog_ok).performClick();
		assertTrue(main.isFinishing());
		return Robolectric.buildActivity(DownloadView.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	/** Has the stand-in serve a package of random bytes, and returns them. */
	private byte[] servePackage() throws Exception {
		byte[] apk = new byte[60000];
		// The fixed seed gives the same bytes every run. 60000 bytes at 1024 bytes per K is 58.6,
		// shown as 58K.
		new Random(1).nextBytes(apk);
		gateway.stub.packageFile = File.createTempFile("update", ".apk");
		Files.write(gateway.stub.packageFile.toPath(), apk);
		return apk;
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		byte[] apk = servePackage();
		DownloadView download = openDownload();
		assertEquals("新版本 1.1\n修复额度显示\n提升速度", text(download, R.id.progress_text));
		download.findViewById(R.id.btn_confirm).performClick();
		TestHost.await(download::isFinishing);

		// 58K/58K and 100% show that the length was known from Content-Length and that every byte
		// was read.
		assertEquals("已下载58K/58K   100%", text(download, R.id.progress_text));
		assertInstalled(download, apk);
	}

	@Test
	public void failedDownloadInstallsNothingAndMayBeRetried() throws Exception {
		gateway.stub.packageFile = new File("missing.apk");
		DownloadView download = openDownload();
		download.findViewById(R.id.btn_confirm).performClick();
		// The confirm button is enabled again once the failed download ends, which is what allows
		// the retry.
		TestHost.await(() -> download.findViewById(R.id.btn_confirm).isEnabled());

		assertEquals("下载失败，请重试", text(download, R.id.progress_text));
		assertNull(shadowOf(download).getNextStartedActivity());
		assertFalse(download.isFinishing());

		// the retry gets the package without a Content-Length
		byte[] apk = servePackage();
		gateway.stub.chunked = true;
		download.findViewById(R.id.btn_confirm).performClick();
		TestHost.await(download::isFinishing);
		assertInstalled(download, apk);
	}

	/** The package was saved whole and its install was started. */
	private static void assertInstalled(DownloadView download, byte[] apk) throws Exception {
		// The package is saved as telecollection.apk in the app's files folder and opened with
		// ACTION_VIEW and the package MIME type.
		File saved = new File(download.getFilesDir(), "telecollection.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		Intent install = shadowOf(download).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(saved.getPath(), install.getData().getPath());
	}

	@Test
	public void optionalUpdateCanWaitAndForcedUpdateCannot() throws Exception {
		// The default offer, 1.0, is not newer than the installed version, so no dialog shows.
		assertNull(startAndCheck());
		// versions compare part by part as numbers: 1.9 is older than 1.10
		PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
		// Installed 1.10 against an offered 1.9 gives no dialog either. The installed version is
		// then set back to 1.0, so 1.1 counts as newer.
		installed.versionName = "1.10";
		gateway.stub.latestVersion = "1.9";
		assertNull(startAndCheck());
		installed.versionName = "1.0";

		gateway.stub.latestVersion = "1.1";
		AlertDialog optional = startAndCheck();
		assertEquals("发现新版本电信代收插件\n修复额度显示\n提升速度", text(optional, R.id.dialog_desc));
		assertEquals("以后再说", text(optional, R.id.text_cancel));
		// 以后再说 closes the dialog and leaves Main running.
		optional.findViewById(R.id.btn_dialog_cancel).performClick();
		assertTrue(!optional.isShowing() && !main.isFinishing());

		// isoptional 0 makes the update forced: there is no cancel button, and cancelling the
		// dialog any other way finishes Main once the looper runs.
		gateway.stub.optional = "0";
		AlertDialog forced = startAndCheck();
		assertEquals("发现新版本电信代收插件，只有升级后才能使用！\n修复额度显示\n提升速度", text(forced, R.id.dialog_desc));
		assertEquals(View.GONE, forced.findViewById(R.id.btn_dialog_cancel).getVisibility());
		forced.cancel();
		TestHost.await(() -> true);
		assertTrue(main.isFinishing());
	}
}
