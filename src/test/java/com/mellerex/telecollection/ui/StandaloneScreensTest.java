package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.text;
import static com.mellerex.telecollection.ui.TestHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mellerex.telecollection.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The screens that are activities of their own. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneScreensTest {

	/**
	 * A null intent is accepted; these screens get no extras unless one is passed.
	 */
	private static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the view and returns the toast it shows. */
	private static String click(View view) {
		view.performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private static String startedScreen(Activity activity) {
		// getNextStartedActivity takes the intent off the queue, so each call sees the next screen
		// started. The short class name is relative to the app's package, such as .ui.ManagerAct.
		return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void confirmActChecksItsFormAndOpensManagerAct() {
		ConfirmAct confirm = open(ConfirmAct.class, null);
		// The name is checked before the bank account; only once both are filled does the screen
		// show its alert.
		assertEquals("请输入用户姓名", click(confirm.findViewById(R.id.tv_ok)));
		type(confirm, R.id.et_username, "张三");
		assertEquals("请输入托收银行账户", click(confirm.findViewById(R.id.tv_ok)));
		type(confirm, R.id.et_bankAccount, "6222020200112233445");
		confirm.findViewById(R.id.tv_ok).performClick();

		// The alert's message is the string resource open_dxds_success, and its positive button
		// starts ManagerAct.
		assertEquals(confirm.getString(R.string.open_dxds_success), TestHost.alertMessage());
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals(".ui.ManagerAct", startedScreen(confirm));
	}

	@Test
	public void managerActDialogsCheckTheirFormsAndOpenTheOtherScreens() {
		ManagerAct manager = open(ManagerAct.class, null);
		// The credit checkbox opens the cancel form. Once a valid ID number is entered, the toast
		// echoes that number back.
		manager.findViewById(R.id.cb_dxds_credit).performClick();
		Dialog cancel = TestHost.latestDialog();
		assertEquals("请输入证件号", click(cancel.findViewById(R.id.tv_cancelDXDS_ok)));
		type(cancel, R.id.et_card_no, "110101199001011234");
		assertEquals("这里调用接口：取消电信代收\n您输入的卡号为：110101199001011234", click(cancel.findViewById(R.id.tv_cancelDXDS_ok)));

		manager.findViewById(R.id.cb_ds_password).performClick();
		Dialog password = TestHost.latestDialog();
		// The password dialog reports an empty password first. The mismatch is only reported once
		// all four fields hold text, and the matching pair gives a toast that echoes the card
		// number, password and code.
		assertEquals("请输入密码", click(password.findViewById(R.id.tv_ok)));
		type(password, R.id.et_password, "1234");
		type(password, R.id.et_second_password, "4321");
		type(password, R.id.et_card_no, "1");
		type(password, R.id.et_smsCode, "2");
		assertEquals("两次密码不一致，请重新输入", click(password.findViewById(R.id.tv_ok)));
		type(password, R.id.et_second_password, "1234");
		assertEquals("这里调用接口：设置电信代收密码\n您输入的卡号为：1,设置密码为：1234,验证码为：2", click(password.findViewById(R.id.tv_ok)));

		manager.findViewById(R.id.layout_monthSet).performClick();
		Dialog month = TestHost.latestDialog();
		// The month quota form wants both an ID number and an SMS code; with only the card number
		// filled, it asks for the code.
		type(month, R.id.et_card_no, "1");
		assertEquals("请输入短信验证码", click(month.findViewById(R.id.tv_ok)));
		type(month, R.id.et_smsCode, "2");
		assertEquals("这里调用接口：月额度修改接口\n您输入的卡号为：1,验证码为：2", click(month.findViewById(R.id.tv_ok)));
		manager.findViewById(R.id.layout_daySet).performClick();
		Dialog day = TestHost.latestDialog();
		assertEquals("请输入证件号", click(day.findViewById(R.id.tv_ok)));

		// The trade check row starts DXDSDetailAct.
		manager.findViewById(R.id.layout_tradeCheck).performClick();
		assertEquals(".ui.DXDSDetailAct", startedScreen(manager));
		// A second click on the password checkbox starts DSMMAct instead of showing its dialog
		// again.
		manager.findViewById(R.id.cb_ds_password).performClick();
		assertEquals(".ui.DSMMAct", startedScreen(manager));
	}

	@Test
	public void dsmmActOpensModifyPassActInBothModes() {
		DSMMAct dsmm = open(DSMMAct.class, null);
		dsmm.findViewById(R.id.layout_modifyPass).performClick();
		// The type extra tells ModifyPassAct which form to show: 1 changes the password and 2
		// cancels it. A missing extra would read as the default 0 and fail both assertions.
		assertEquals(1, shadowOf(dsmm).getNextStartedActivity().getIntExtra("type", 0));
		dsmm.findViewById(R.id.layout_cancelPass).performClick();
		assertEquals(2, shadowOf(dsmm).getNextStartedActivity().getIntExtra("type", 0));
	}

	@Test
	public void modifyPassActShowsTheFormOfItsMode() {
		// Mode 1 titles the screen for changing the password and hides the cancel layout. A
		// missing new password is reported before the other checks.
		ModifyPassAct modify = open(ModifyPassAct.class, new Intent().putExtra("type", 1));
		assertEquals("电信代收密码修改", text(modify, R.id.title));
		assertEquals(View.GONE, modify.findViewById(R.id.layout_cancel).getVisibility());
		type(modify, R.id.et_oldPass, "111111");
		assertEquals("请输入新代收密码", click(modify.findViewById(R.id.tv_modifyPass_ok)));
		type(modify, R.id.et_newPass, "222222");
		type(modify, R.id.et_secondNewPass, "222222");
		// With both new fields equal, the toast echoes the old and new passwords.
		assertEquals("旧密码：111111,新密码：222222", click(modify.findViewById(R.id.tv_modifyPass_ok)));
		modify.findViewById(R.id.iv_forgetPass).performClick();
		assertEquals(".ui.ResetPassAct", startedScreen(modify));

		// Mode 2 asks only for the ID number, and its cancel button finishes the screen.
		ModifyPassAct cancel = open(ModifyPassAct.class, new Intent().putExtra("type", 2));
		assertEquals("电信代收密码取消", text(cancel, R.id.title));
		assertEquals("请输入证件号", click(cancel.findViewById(R.id.tv_cancelPass_ok)));
		type(cancel, R.id.et_card_no, "110101199001011234");
		assertEquals("这里调用取消代收密码接口，机主证件号：110101199001011234", click(cancel.findViewById(R.id.tv_cancelPass_ok)));
		cancel.findViewById(R.id.tv_cancelPass_cancel).performClick();
		assertTrue(cancel.isFinishing());
	}

	@Test
	public void resetPassActChecksItsForm() {
		ResetPassAct reset = open(ResetPassAct.class, null);
		// The reset form checks for an empty password first, and for a mismatch only after all
		// fields are filled.
		assertEquals("请输入代收密码", click(reset.findViewById(R.id.tv_ok)));
		type(reset, R.id.et_password, "1234");
		type(reset, R.id.et_secondPassword, "1235");
		type(reset, R.id.et_card_no, "1");
		type(reset, R.id.et_smsCode, "2");
		assertEquals("两次密码不一致，请重新输入", click(reset.findViewById(R.id.tv_ok)));
		type(reset, R.id.et_secondPassword, "1234");
		assertEquals("调用密码重置接口，完成重置", click(reset.findViewById(R.id.tv_ok)));
	}

	@Test
	public void dxdsDetailActListsItsLocalRecords() throws Exception {
		DXDSDetailAct detail = open(DXDSDetailAct.class, null);
		// The list is filled from 12 local records rather than the gateway; await idles the main
		// looper until the screen's task has delivered them.
		TestHost.await(() -> detail.records.size() == 12);
		Calendar lastMonth = Calendar.getInstance();
		lastMonth.add(Calendar.MONTH, -1);
		// The month starts one month back from today, written as yyyy年MM月.
		assertEquals(new SimpleDateFormat("yyyy年MM月").format(lastMonth.getTime()), text(detail, R.id.text_begin_date));
		ListView list = (ListView) detail.findViewById(R.id.recordList);
		View row = list.getAdapter().getView(0, null, list);
		// Each row shows the time to the minute, the amount and the merchant; clicking a row
		// toasts its merchant text.
		assertEquals("2011-11-18 11:20 100.0 商户",
				text(row, R.id.text_date) + " " + text(row, R.id.text_amount) + " " + text(row, R.id.text_detail));
		list.performItemClick(row, 0, 0);
		assertEquals("商户", ShadowToast.getTextOfLatestToast());

		// Asking for the next page adds nothing and shows the no-more-records text once loading
		// ends.
		detail.loadNextLayout.performClick();
		TestHost.await(() -> detail.loadingLayout.getVisibility() == View.GONE);
		assertEquals("没有过多记录", text(detail, R.id.text_no_result));

		// DatePicker months count from 0, so month 2 is March: the label reads 2026年03月 and
		// monthStr becomes 202603.
		detail.findViewById(R.id.text_begin_date).performClick();
		((DatePickerDialog) TestHost.latestDialog()).updateDate(2026, 2, 1);
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2026年03月", text(detail, R.id.text_begin_date));
		detail.findViewById(R.id.btn_check).performClick();
		// The new month's query gives the same 12 records, so the count alone can't show the query
		// is done; the wait also needs loading to have ended.
		TestHost.await(() -> detail.records.size() == 12 && detail.loadingLayout.getVisibility() == View.GONE);
		assertEquals("202603", detail.monthStr);
	}
}
