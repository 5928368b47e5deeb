/*
 * Exercises page 3 of Main: loading the quotas, leaving when the number is unknown, cancelling the
 * service, setting a password, and changing the month and day limits. Each change is checked
 * twice, against what the page shows straight after the answer and against a fresh reload. The
 * screen must therefore match the state the gateway stored, and not only the local copy.
 */
package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.done;
import static com.mellerex.telecollection.ui.TestHost.text;
import static com.mellerex.telecollection.ui.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.mellerex.telecollection.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The manager page (page 3) and its dialogs, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPageTest {
	private static final String MOBILE = "13800000001";
	private static final String CERT_NO = "110101199001011234";

	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();


	/** The labels, fee lines and bars of page 3. */
	private static List<Object> quotas(Main main) {
		// The order matters for the subList checks. Entries 0 to 3 are the month left, month max,
		// month fee line and month bar; entries 4 to 7 are the same for the day.
		return Arrays.asList(text(main, R.id.tv_monthLeft), text(main, R.id.tv_monthMax), text(main, R.id.month_fee),
				((ProgressBar) main.findViewById(R.id.month_progress_horizontal)).getProgress(),
				text(main, R.id.tv_dayLeft), text(main, R.id.tv_dayMax), text(main, R.id.day_fee),
				((ProgressBar) main.findViewById(R.id.day_progress_horizontal)).getProgress());
	}

	/** Reloads page 3 as a key press does, and returns what a fresh load shows. */
	private static List<Object> freshQuotas(Main main) throws InterruptedException {
		// A MENU key press makes Main reload the page from the gateway.
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		done(main);
		return quotas(main);
	}

	/** Clicks the dialog's SMS button and returns the code the stand-in sent. */
	private String sendCode(Main main, Dialog dialog, String mobile) throws InterruptedException {
		dialog.findViewById(R.id.btn_smsCode).performClick();
		done(main);
		assertEquals("成功发送验证码，请输入收到的短信验证码", ShadowToast.getTextOfLatestToast());
		return gateway.stub.smsCode(mobile);
	}

	@Test
	public void managerPageShowsTheAccountFromTheGateway() throws Exception {
		Main main = TestHost.startMain(MOBILE, 3);

		assertEquals(MOBILE, text(main, R.id.main_account));
		// From a month max of 500 with 120 used: 380 left and a bar of 120*100/500 = 24. From a
		// day max of 200 with 20 used: 180 left and a bar of 20*100/200 = 10.
		assertEquals(Arrays.<Object>asList("380元", "500元", "已使用120元/剩余380元", 24, "180元", "200元", "已使用20元/剩余180元", 10),
				quotas(main));
		assertTrue(((CheckBox) main.findViewById(R.id.cb_dxds_credit)).isChecked());
		assertTrue(((CheckBox) main.findViewById(R.id.cb_ds_password)).isChecked());
	}

	@Test
	public void unknownNumberGoesToTheApplyPage() throws Exception {
		Main main = TestHost.startMain("13700000000", 3);

		// An unknown number raises the not-opened alert, and its positive button moves Main to the
		// apply page 1.
		assertEquals("您尚未开通电信代收业务", TestHost.alertMessage());
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);

		assertNotNull(main.findViewById(R.id.cb_dxds));
		assertEquals(1, main.currentIndex);
	}

	@Test
	public void cancelCollectionLeavesThePage() throws Exception {
		Main main = TestHost.startMain(MOBILE, 3);
		// The cancel dialog refuses an empty ID with a toast. With the right ID the service is
		// cancelled, Main finishes, and a fresh start for the same number reports it as not
		// opened.
		main.findViewById(R.id.main_logout_layout).performClick();
		Dialog dialog = TestHost.latestDialog();

		dialog.findViewById(R.id.tv_cancelDXDS_ok).performClick();
		assertEquals("请输入证件号", ShadowToast.getTextOfLatestToast());
		type(dialog, R.id.et_card_no, CERT_NO);
		dialog.findViewById(R.id.tv_cancelDXDS_ok).performClick();
		done(main);

		assertEquals("已成功取消电信代收", ShadowToast.getTextOfLatestToast());
		assertTrue(main.isFinishing());
		TestHost.startMain(MOBILE, 3);
		assertEquals("您尚未开通电信代收业务", TestHost.alertMessage());
	}

	@Test
	public void setPasswordChecksTheBox() throws Exception {
		// This number has no password yet, so ticking the box opens a dialog that needs the
		// password twice, the ID and an SMS code; the box must stay checked after success and
		// after a reload.
		Main main = TestHost.startMain("13800000002", 3);
		CheckBox box = (CheckBox) main.findViewById(R.id.cb_ds_password);
		assertFalse(box.isChecked());
		box.performClick();
		Dialog dialog = TestHost.latestDialog();

		type(dialog, R.id.et_password, "654321");
		type(dialog, R.id.et_second_password, "654321");
		type(dialog, R.id.et_card_no, "310101198505052345");
		type(dialog, R.id.et_smsCode, sendCode(main, dialog, "13800000002"));
		dialog.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(box.isChecked());
		freshQuotas(main);
		assertTrue(((CheckBox) main.findViewById(R.id.cb_ds_password)).isChecked());
	}

	@Test
	public void failedPasswordSetRevertsTheBoxAndReloads() throws Exception {
		Main main = TestHost.startMain("13800000002", 3);
		CheckBox box = (CheckBox) main.findViewById(R.id.cb_ds_password);
		box.performClick();
		Dialog dialog = TestHost.latestDialog();

		type(dialog, R.id.et_password, "654321");
		type(dialog, R.id.et_second_password, "654321");
		type(dialog, R.id.et_card_no, "310101198505052345");
		// A wrong SMS code is refused by the gateway with an alert, and the box must go back to
		// unchecked.
		type(dialog, R.id.et_smsCode, "000000");
		dialog.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("证件号或短信验证码不正确", TestHost.alertMessage());
		assertFalse(box.isChecked());
	}

	@Test
	public void monthlyLimitAgreesWithAFreshLoad() throws Exception {
		Main main = TestHost.startMain(MOBILE, 3);
		// The dialog opens with the current month max of 500元. A value above 1000 is refused
		// locally with a toast before any request, as the unchanged answered count shows. An
		// eleven-digit value, beyond the int range, must give the same toast instead of failing.
		main.findViewById(R.id.layout_monthSet).performClick();
		done(main);
		Dialog dialog = TestHost.latestDialog();
		assertEquals("500元", TestHost.text(dialog, R.id.month_cur_quota_value));

		type(dialog, R.id.et_monthMax, "1001");
		type(dialog, R.id.et_card_no, CERT_NO);
		type(dialog, R.id.et_smsCode, sendCode(main, dialog, MOBILE));
		int answered = gateway.stub.answered;
		dialog.findViewById(R.id.tv_ok).performClick();
		assertEquals("额度设置不能超过系统最大值1000元，请重新设置", ShadowToast.getTextOfLatestToast());
		type(dialog, R.id.et_monthMax, "99999999999");
		dialog.findViewById(R.id.tv_ok).performClick();
		assertEquals("额度设置不能超过系统最大值1000元，请重新设置", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertEquals(answered, gateway.stub.answered);

		type(dialog, R.id.et_monthMax, "600");
		dialog.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("额度修改成功", ShadowToast.getTextOfLatestToast());
		List<Object> shown = quotas(main);
		// 600 with 120 used gives 480 left and a bar of 120*100/600 = 20.
		assertEquals(Arrays.<Object>asList("480元", "600元", "已使用120元/剩余480元", 20), shown.subList(0, 4));
		assertEquals(freshQuotas(main), shown);
	}

	@Test
	public void dailyLimitAgreesWithAFreshLoadAndStaysUnderTheMonthLeft() throws Exception {
		Main main = TestHost.startMain(MOBILE, 3);
		main.findViewById(R.id.layout_daySet).performClick();
		done(main);
		Dialog dialog = TestHost.latestDialog();
		assertEquals("200元", TestHost.text(dialog, R.id.day_cur_quota_value));

		// The bound on the day limit is the 380元 month left, not a fixed maximum, so 381 is
		// refused.
		type(dialog, R.id.et_dayMax, "381");
		type(dialog, R.id.et_card_no, CERT_NO);
		type(dialog, R.id.et_smsCode, sendCode(main, dialog, MOBILE));
		dialog.findViewById(R.id.tv_ok).performClick();
		assertEquals("额度设置不能超过系统最大值380元，请重新设置", ShadowToast.getTextOfLatestToast());

		type(dialog, R.id.et_dayMax, "250");
		dialog.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("额度修改成功", ShadowToast.getTextOfLatestToast());
		List<Object> shown = quotas(main);
		// 250 with 20 used gives 230 left and a bar of 20*100/250 = 8.
		assertEquals(Arrays.<Object>asList("230元", "250元", "已使用20元/剩余230元", 8), shown.subList(4, 8));
		assertEquals(freshQuotas(main), shown);
	}
}
