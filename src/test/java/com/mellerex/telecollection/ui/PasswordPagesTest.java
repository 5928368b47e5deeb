/*
 * Starting from page 3, opens page 4 and drives its password actions: modify on page 5, reset on
 * page 6 reached from page 5's forget icon, and cancel on page 5 in cancel mode. The gateway keeps
 * the password between calls. Tests therefore prove a change took effect by trying the old or the
 * new password afterwards.
 */
package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.done;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The collection password pages 4, 5 and 6 from the manager page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordPagesTest {
	private static final String MOBILE = "13800000001";
	private static final String CERT_NO = "110101199001011234";

	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();
	private Main main;

	@Before
	public void openPasswordPage() throws Exception {
		// Runs before every test, so each one starts on page 4 for a number that already has a
		// password.
		main = TestHost.startMain(MOBILE, 3);
		main.findViewById(R.id.main_pwd_layout).performClick();
		assertEquals(4, main.currentIndex);
	}

	/** Page 5 in modify mode: old, new and repeated password, then 修改. */
	private void changePassword(String oldPassword, String newPassword) throws InterruptedException {
		// layout_modifyPass opens page 5 in modify mode, and the new password is typed twice
		// before submitting.
		main.findViewById(R.id.layout_modifyPass).performClick();
		assertEquals(5, main.currentIndex);
		TestHost.type(main, R.id.et_oldPass, oldPassword);
		TestHost.type(main, R.id.et_newPass, newPassword);
		TestHost.type(main, R.id.et_secondNewPass, newPassword);
		main.findViewById(R.id.tv_modifyPass_ok).performClick();
		done(main);
	}

	@Test
	public void changePasswordReturnsToTheManagerPage() throws Exception {
		// Changing from 123456 succeeds and returns to page 3. A second change that still gives
		// 123456 as the old password must fail with an alert and stay on page 5, which shows the
		// first change was stored.
		changePassword("123456", "222222");

		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.currentIndex);
		main.findViewById(R.id.main_pwd_layout).performClick();
		changePassword("123456", "333333");
		assertEquals("原代收密码不正确", TestHost.alertMessage());
		assertEquals(5, main.currentIndex);
	}

	@Test
	public void resetPasswordReturnsToPageFiveAndTheNewPasswordWorks() throws Exception {
		main.findViewById(R.id.layout_modifyPass).performClick();
		// As on page 1, OK without an SMS code only raises a toast. With the code, the reset
		// returns to page 5 in modify mode, where 888888 then works as the old password.
		main.findViewById(R.id.iv_forgetPass).performClick();
		assertEquals(6, main.currentIndex);
		TestHost.type(main, R.id.et_password, "888888");
		TestHost.type(main, R.id.et_secondPassword, "888888");
		TestHost.type(main, R.id.et_card_no, CERT_NO);
		main.findViewById(R.id.tv_ok).performClick();
		assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
		main.findViewById(R.id.btn_smsCode).performClick();
		done(main);
		TestHost.type(main, R.id.et_smsCode, gateway.stub.smsCode(MOBILE));
		main.findViewById(R.id.tv_ok).performClick();
		done(main);

		assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
		assertEquals(5, main.currentIndex);
		assertEquals(View.VISIBLE, main.findViewById(R.id.layout_modify).getVisibility());
		TestHost.type(main, R.id.et_oldPass, "888888");
		TestHost.type(main, R.id.et_newPass, "999999");
		TestHost.type(main, R.id.et_secondNewPass, "999999");
		main.findViewById(R.id.tv_modifyPass_ok).performClick();
		done(main);
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void passwordAnswerCarriesTheAccountsQuotas() {
		// Calls ApiClient.verifySmsCode directly with two empty arguments. The answer must still
		// carry code "0" and the account's quotas: caps of 500 a month and 200 a day, with 120 and
		// 20 used.
		CancelPasswordResult result = ApiClient.verifySmsCode(main.context, CERT_NO, "", "", MOBILE);
		assertEquals(Arrays.asList("0", "500", "200", "120", "20"), Arrays.asList(result.resultCode,
				result.curMonthQuota, result.curDayQuota, result.usedMonthQuota, result.usedDayQuota));
	}

	@Test
	public void cancelPasswordUnchecksTheBox() throws Exception {
		// layout_cancelPass opens page 5 with the modify section hidden. An empty ID only raises a
		// toast. A correct ID cancels the password, so page 3 shows the password box unchecked
		// while the service box stays checked.
		main.findViewById(R.id.layout_cancelPass).performClick();
		assertEquals(5, main.currentIndex);
		assertEquals(View.GONE, main.findViewById(R.id.layout_modify).getVisibility());
		main.findViewById(R.id.tv_cancelPass_ok).performClick();
		assertEquals("请输入证件号", ShadowToast.getTextOfLatestToast());
		TestHost.type(main, R.id.et_card_no, CERT_NO);
		main.findViewById(R.id.tv_cancelPass_ok).performClick();
		done(main);

		assertEquals("取消密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals(3, main.currentIndex);
		assertFalse(((CheckBox) main.findViewById(R.id.cb_ds_password)).isChecked());
		assertTrue(((CheckBox) main.findViewById(R.id.cb_dxds_credit)).isChecked());
	}
}
