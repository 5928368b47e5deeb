/*
 * Stand-in for the host app that loads the plug-in, run under Robolectric (the README's start
 * command): starts the gateway stand-in on loopback, points AppConfig.serverHost at it, starts
 * ui.Main with the extras a host gives, waits for the page's requests and prints what the page,
 * its dialogs and toasts show. The stand-in prints the SMS codes it sends.
 *
 * Settings (-D): mobile (tele_MobileNo), curIndex (3 by default), userProp; for curIndex 4 the
 * order's account, spName, amount (fen) and hasPassword; update.version, update.optional and
 * update.desc for the update check.
 */
package com.mellerex.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.model.PayOrderBto;
import com.mellerex.telecollection.ui.Main;
import com.mellerex.telecollection.ui.PayAmountActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HostStart {

	@Test
	public void start() throws Exception {
		GatewayStub gateway = new GatewayStub(new File(System.getProperty("stubs.dir")));
		gateway.latestVersion = System.getProperty("update.version", "1.0");
		gateway.optional = System.getProperty("update.optional", "1");
		gateway.description = System.getProperty("update.desc", "");
		gateway.packageFile = new File(System.getProperty("stubs.dir"), "../target/resources.ap_");
		AppConfig.serverHost = "127.0.0.1:" + gateway.start();
		int curIndex = Integer.parseInt(System.getProperty("curIndex", "3"));
		Intent intent = new Intent().putExtra("tele_MobileNo", System.getProperty("mobile", "13800000001"))
				.putExtra("curIndex", curIndex).putExtra("userProp", System.getProperty("userProp", ""));
		if (curIndex == 4) {
			PayOrderBto order = new PayOrderBto();
			order.PayRequest = "Account=" + System.getProperty("account", "13800000001")
					+ "&SpName=" + System.getProperty("spName", "星河影视")
					+ "&Amount=" + System.getProperty("amount", "1000")
					+ "&Date=" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())
					+ "&HasPassword=" + System.getProperty("hasPassword", "0");
			intent.putExtra("order_info", order);
		}
		Activity activity = Robolectric.buildActivity(Main.class, intent).setup().get();
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null && PayAmountActivity.class.getName().equals(next.getComponent().getClassName())) {
			activity = Robolectric.buildActivity(PayAmountActivity.class, next).setup().get();
		}
		// The page's requests: the update check, and the manager page's account query.
		long end = System.currentTimeMillis() + 20000;
		while (gateway.answered < (curIndex == 3 ? 2 : 1) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		for (int i = 0; i < 25; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		gateway.stop();

		System.out.println("==== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("==== dialog");
				print(dialog.getWindow().getDecorView());
			}
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("==== toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Prints the visible texts under the view, a field's hint in brackets, a box's state before its text. */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String box = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? "[x] " : "[ ] ") : "";
			if (text.getText().length() > 0 || !box.isEmpty()) {
				System.out.println(box + text.getText());
			} else if (text.getHint() != null) {
				System.out.println("[" + text.getHint() + "]");
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
