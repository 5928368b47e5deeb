/*
 * Drives Main through opening the service against TestHost.Gateway. Page 1 collects consent, name,
 * ID number and an SMS code, the gateway's bank data fills page 2, and confirming there leads
 * through the password dialogs to the manager page 3. Each test rebuilds the activity through
 * apply, and each outcome is read from currentIndex, the page's fields and the latest toast or
 * alert.
 */
package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.done;
import static com.mellerex.telecollection.ui.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import com.mellerex.telecollection.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The apply page (page 1) and the confirmation of the opening (page 2 and its dialogs). */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
	private static final String MOBILE = "13900000003";

	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();
	private Main main;


	/** Page 1: the agreement box, an SMS code, then the owner's name and ID. */
	private void apply(String mobile, String name, String certNo) throws InterruptedException {
		// The apply form stays hidden until the agreement box is ticked, so the click must come
		// before any typing.
		main = TestHost.startMain(mobile, 1);
		assertEquals(View.GONE, main.findViewById(R.id.layout_apply).getVisibility());
		main.findViewById(R.id.cb_dxds).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_apply).getVisibility());
		TestHost.type(main, R.id.et_name, name);
		TestHost.type(main, R.id.et_card_no, certNo);
		// The first submit has no SMS code yet and must stop with a toast. Only then is a code
		// requested and read back from the gateway stub by number.
		main.findViewById(R.id.tv_submit).performClick();
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_smsCode).performClick();
		// done(main) follows each click that starts a network task, before anything reads that
		// task's outcome.
		done(main);
		TestHost.type(main, R.id.et_smsCode, gateway.stub.smsCode(mobile));
		main.findViewById(R.id.tv_submit).performClick();
		done(main);
	}

	/** Page 2: the agreement box and OK open the service and show dialog 1. */
	private void confirm() throws InterruptedException {
		// Tapping OK before cb_agree is ticked must only warn. The second tap, with the box
		// ticked, sends the confirmation and raises the open_dxds_success alert.
		apply(MOBILE, "王五", "440301199212123456");
		main.findViewById(R.id.tv_ok).performClick();
		assertEquals("请阅知电信代收服务协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) main.findViewById(R.id.cb_agree)).setChecked(true);
		main.findViewById(R.id.tv_ok).performClick();
		done(main);
		assertEquals(main.getString(R.string.open_dxds_success), TestHost.alertMessage());
	}

	@Test
	public void applyShowsTheBankDataToConfirm() throws Exception {
		// A new number lands on page 2, showing the typed name, the number and the card number
		// from the gateway for checking; tv_cancel returns to page 1.
		apply(MOBILE, "王五", "440301199212123456");

		assertEquals(2, main.currentIndex);
		assertEquals("王五", text(main, R.id.et_username));
		assertEquals(MOBILE, text(main, R.id.et_mobile));
		assertEquals("6228480012345678901", text(main, R.id.et_bankAccount));
		assertTrue(text(main, R.id.tv_agreement).startsWith("开通说明： 托收银行账户"));
		main.findViewById(R.id.tv_cancel).performClick();
		assertEquals(1, main.currentIndex);
	}

	@Test
	public void applyingForAnOpenNumberGoesToTheManagerPage() throws Exception {
		// A number the gateway already has as open skips page 2 and lands on page 3, whose month
		// left of 400元 comes from that account.
		apply("13800000002", "李四", "310101198505052345");

		assertEquals(3, main.currentIndex);
		assertEquals("400元", text(main, R.id.tv_monthLeft));
	}

	@Test
	public void confirmSetsThePasswordWithTheToken() throws Exception {
		// After opening, the alert's positive button leads to a password dialog with its SMS code
		// row hidden, so only the password typed twice is needed; the password box on page 3 then
		// shows checked.
		confirm();
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		Dialog dialog = TestHost.latestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.setpwd_smscode_layout).getVisibility());
		TestHost.type(dialog, R.id.et_password, "135790");
		TestHost.type(dialog, R.id.et_second_password, "135790");
		dialog.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.currentIndex);
		assertTrue(((CheckBox) main.findViewById(R.id.cb_ds_password)).isChecked());
		// A second Main for the same number loads from the gateway again, showing that the opened
		// account's 300元 month left is stored there and not only displayed.
		Main next = TestHost.startMain(MOBILE, 3);
		assertEquals("300元", text(next, R.id.tv_monthLeft));
	}

	@Test
	public void skippingThePasswordGoesThroughDialogSix() throws Exception {
		// Cancel on the password dialog raises no_pwd_tips. Its negative button reopens the
		// password dialog, and cancelling again and then accepting leaves page 3 with the password
		// box unchecked.
		confirm();
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		TestHost.latestDialog().findViewById(R.id.tv_cancel).performClick();
		assertEquals(main.getString(R.string.no_pwd_tips), TestHost.alertMessage());
		TestHost.clickAlert(AlertDialog.BUTTON_NEGATIVE);
		assertNotNull(TestHost.latestDialog().findViewById(R.id.et_second_password));
		TestHost.latestDialog().findViewById(R.id.tv_cancel).performClick();
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		done(main);

		assertEquals(3, main.currentIndex);
		assertFalse(((CheckBox) main.findViewById(R.id.cb_ds_password)).isChecked());
	}

	@Test
	public void cancelOnDialogOneGoesToTheManagerPage() throws Exception {
		confirm();
		// The negative button on the first alert skips the password step and goes straight to page
		// 3, which shows the new account's 300元.
		TestHost.clickAlert(AlertDialog.BUTTON_NEGATIVE);
		done(main);

		assertEquals(3, main.currentIndex);
		assertEquals("300元", text(main, R.id.tv_monthLeft));
	}
}
