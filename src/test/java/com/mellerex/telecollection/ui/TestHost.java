package com.mellerex.telecollection.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mellerex.stubs.GatewayStub;
import com.mellerex.telecollection.common.AppConfig;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the gateway stand-in, starting Main as the host does, and waiting for its tasks. */
final class TestHost {

	/** The gateway stand-in, started before each test and stopped after it. */
	static final class Gateway extends ExternalResource {
		GatewayStub stub;

		@Override
		protected void before() throws Exception {
			stub = startStub();
		}

		@Override
		protected void after() {
			stub.stop();
		}
	}

	/** Starts the stand-in on a free loopback port and points the plug-in at it. */
	static GatewayStub startStub() throws Exception {
		// The system property stubs.dir must name the folder that holds gateway.p12 and
		// subscribers.tsv.
		GatewayStub stub = new GatewayStub(new File(System.getProperty("stubs.dir")));
		AppConfig.serverHost = "127.0.0.1:" + stub.start();
		return stub;
	}

	/** Starts Main with the extras the host app gives, and waits for the page's request. */
	static Main startMain(String mobile, int curIndex) throws InterruptedException {
		Main main = Robolectric.buildActivity(Main.class,
				new Intent().putExtra("tele_MobileNo", mobile).putExtra("curIndex", curIndex)).setup().get();
		// setup() returns once the activity is resumed, but the page's first request may still be
		// running; done waits for it to end.
		done(main);
		return main;
	}

	/** Runs the main looper until the condition holds; the tasks' requests run on other threads. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// The 15 second limit runs from the first call, not from each poll.
		long end = System.currentTimeMillis() + 15000;
		// Idling once before the first check runs the work already posted. await(() -> true) uses
		// only this step to flush the looper.
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The pause between polls lets the request threads move on before the next idle.
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits until Main's tasks have ended: each keeps its progress dialog in Main until then. */
	static void done(Main main) throws InterruptedException {
		// Relies on Main setting progressDialog back to null when each task ends.
		await(() -> main.progressDialog == null);
	}

	/** The message of the latest alert that is showing and is no progress dialog, or null. */
	static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// ProgressDialog extends AlertDialog, so without this check it would be taken as the
		// latest alert.
		if (alert == null || alert instanceof ProgressDialog || !alert.isShowing()) {
			return null;
		}
		CharSequence message = shadowOf(alert).getMessage();
		return message == null ? null : message.toString();
	}

	/** Clicks a button of the latest alert; the alert hands the click on through the main looper. */
	static void clickAlert(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Without this idle, the button's listener would not yet have run when the call returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The dialog shown last, such as Main's form dialogs. */
	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String text(android.view.View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	static void type(android.app.Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static void type(Dialog dialog, int id, String text) {
		((TextView) dialog.findViewById(id)).setText(text);
	}
}
