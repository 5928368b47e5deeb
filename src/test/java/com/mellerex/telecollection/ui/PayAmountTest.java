package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.PayOrderBto;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying an order that the host hands over with curIndex 4. */
@RunWith(RobolectricTestRunner.class)
public class PayAmountTest {
	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();
	private PayAmountActivity pay;


	/** Starts Main as the host does with an order, and follows it to PayAmountActivity. */
	private void open(String account, String amount, String hasPassword) {
		// Date is yyyyMMddHHmmss, so 20261215093005 is shown as 2026-12-15 09:30:05.
		open(account, "Account=" + account + "&SpName=云帆阅读&Amount=" + amount + "&Date=20261215093005&HasPassword=" + hasPassword);
	}

	private void open(String account, String payRequest) {
		PayOrderBto order = new PayOrderBto();
		order.PayRequest = payRequest;
		order.Sign = "sign";
		// Robolectric doesn't start the next activity itself, so the intent Main started is taken
		// from its shadow and used to build PayAmountActivity.
		Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("tele_MobileNo", account)
				.putExtra("curIndex", 4).putExtra("order_info", order)).setup().get();
		assertTrue(main.isFinishing());
		pay = Robolectric.buildActivity(PayAmountActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private void submit(String password) throws InterruptedException {
		((TextView) pay.findViewById(R.id.payamount_pwd_edit)).setText(password);
		pay.findViewById(R.id.payamount_submit).performClick();
		// The confirm dialog stays up while the payment request runs; await keeps idling the main
		// looper so the task's result is delivered and the dialog closes.
		TestHost.await(() -> !pay.confirmDialog.isShowing());
	}

	@Test
	public void payingWithinTheQuotasShowsSuccessAndBroadcastsTheResult() throws Exception {
		open("13800000001", "1250", "0");
		assertEquals("云帆阅读", text(pay, R.id.payamount_merchant_name));
		assertEquals("12.50元", text(pay, R.id.payamount_quota));
		assertEquals("2026-12-15 09:30:05", text(pay, R.id.payamount_order_time));
		assertEquals("13800000001", text(pay, R.id.payamount_account_name));
		pay.findViewById(R.id.payamount_submit).performClick();
		// With the password field still empty, the click is refused with a toast.
		assertEquals("请输入支付密码!", ShadowToast.getTextOfLatestToast());

		submit("111111");
		Dialog error = pay.errorDialog;
		assertEquals("代收密码不正确，请重新输入", text(error, R.id.dialog_desc));
		// Closing the error dialog returns to the payment form, so the second submit runs from the
		// same screen.
		error.findViewById(R.id.btn_dialog_cancel).performClick();
		assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_amount_home_layout).getVisibility());
		submit("123456");

		assertEquals(View.VISIBLE, pay.findViewById(R.id.payamount_success_layout_all).getVisibility());
		assertEquals("交费成功，本次支付12.5元", text(pay, R.id.pay_result_success_tips));
		assertEquals("13800000001", text(pay, R.id.payamount_result_account_name));
		assertEquals("367.5元", text(pay, R.id.payamount_result_curmonth_quota));
		assertEquals("167.5元", text(pay, R.id.payamount_result_curdaily_quota));
		pay.findViewById(R.id.payamount_result_submit).performClick();
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent result = sent.get(sent.size() - 1);
		assertEquals("com.mellerex.telecollection.PAYAMOUNT", result.getAction());
		assertEquals("0", result.getStringExtra("resultCode"));
		assertTrue(pay.isFinishing());

		Main main = TestHost.startMain("13800000001", 3);
		main.findViewById(R.id.layout_tradeCheck).performClick();
		TestHost.await(() -> main.records.size() == 1);
		ListView list = (ListView) main.findViewById(R.id.recordList);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("12.5 云帆阅读", text(row, R.id.text_amount) + " " + text(row, R.id.text_detail));
	}

	@Test
	public void anEmptyOrderOpensWithEmptyFields() {
		// An empty PayRequest has no fields to read, so the screen opens with blank texts and no
		// password field.
		open("13800000001", "");
		assertEquals("", text(pay, R.id.payamount_merchant_name));
		assertEquals("", text(pay, R.id.payamount_account_name));
		assertEquals(View.GONE, pay.findViewById(R.id.payamount_pwd_edit).getVisibility());
	}

	@Test
	public void payingOverTheQuotaShowsFailure() throws Exception {
		open("13800000002", "15000", "1");
		assertEquals(View.GONE, pay.findViewById(R.id.payamount_pwd_edit).getVisibility());

		// HasPassword 1 leaves no password field, so a single click submits.
		pay.findViewById(R.id.payamount_submit).performClick();
		TestHost.await(() -> !pay.confirmDialog.isShowing());

		assertEquals(View.VISIBLE, pay.findViewById(R.id.payamount_faild_layout_all).getVisibility());
		assertEquals("支付失败！", text(pay, R.id.pay_result_faildresult_tips));
		assertEquals("支付金额超出可用额度", text(pay, R.id.pay_result_faildreason_tips));
		assertEquals("100元", text(pay, R.id.payamount_result_curdaily_quota));
	}
}
