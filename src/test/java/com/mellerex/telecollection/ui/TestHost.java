package com.mellerex.telecollection.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Looper;

import java.util.function.BooleanSupplier;

/** What the tests share: waiting for the plug-in's background tasks, and reading its dialogs. */
final class TestHost {

	/** Runs the main looper until the condition holds; the tasks' requests run on other threads. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The message of the latest alert that is showing and is no progress dialog, or null. */
	static String alertMessage() {
		AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		if (alert == null || alert instanceof ProgressDialog || !alert.isShowing()) {
			return null;
		}
		CharSequence message = shadowOf(alert).getMessage();
		return message == null ? null : message.toString();
	}
}
