package com.mellerex.telecollection.ui;

import static com.mellerex.telecollection.ui.TestHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.mellerex.telecollection.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The trade query (page 7) and moving back between pages. */
@RunWith(RobolectricTestRunner.class)
public class TradeQueryTest {
	@Rule
	public final TestHost.Gateway gateway = new TestHost.Gateway();
	private Main main;

	@Before
	public void openManagerPage() throws Exception {
		main = TestHost.startMain("13800000001", 3);
	}

	private void openTradeQuery() throws InterruptedException {
		main.findViewById(R.id.layout_tradeCheck).performClick();
		// The query starts when the page opens, and the loading layout is hidden once it returns.
		TestHost.await(() -> main.loadingLayout.getVisibility() == View.GONE);
	}

	/** The rows the list shows, as "time amount SP name". */
	private String row(int position) {
		ListView list = (ListView) main.findViewById(R.id.recordList);
		View row = list.getAdapter().getView(position, null, list);
		return text(row, R.id.text_date) + " " + text(row, R.id.text_amount) + " " + text(row, R.id.text_detail);
	}

	private void key(int keyCode) {
		main.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void tradeQueryPagesThroughAMonth() throws Exception {
		openTradeQuery();
		// This subscriber has no bills in the default month.
		assertEquals("没有交易记录", text(main, R.id.text_no_result));

		main.findViewById(R.id.text_begin_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) TestHost.latestDialog();
		// Month 10 is November, since DatePicker months count from 0.
		picker.updateDate(2026, 10, 1);
		TestHost.clickAlert(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2026年11月", text(main, R.id.text_begin_date));
		main.findViewById(R.id.btn_check).performClick();
		TestHost.await(() -> main.records.size() == 5);

		assertEquals("11月份电信代收总金额：", text(main, R.id.tv_curMonth));
		assertEquals("97.3元", text(main, R.id.tv_monthSum));
		assertEquals("2026-11-28 10:00 6 星河音乐", row(0));
		// The footer stays while more pages remain. Page 2 brings the last 2 of 7 bills and hides
		// it. Amounts come back as the data file writes them, so 12.50 keeps its zero while the
		// total doesn't.
		assertEquals(View.VISIBLE, main.loadingFooter.getVisibility());
		main.loadNextLayout.performClick();
		TestHost.await(() -> main.records.size() == 7);
		assertEquals("2026-11-02 09:15 12.50 星河影视", row(6));
		assertEquals(View.GONE, main.loadingFooter.getVisibility());
	}

	@Test
	public void backAndOtherKeysMoveBetweenPages() throws Exception {
		openTradeQuery();
		// MENU shows the loading layout again until its request ends.
		key(KeyEvent.KEYCODE_MENU);
		assertEquals(View.VISIBLE, main.loadingLayout.getVisibility());
		TestHost.await(() -> main.loadingLayout.getVisibility() == View.GONE);
		// BACK from the query page returns to page 3. done then waits for that page's request
		// before the next clicks.
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, main.currentIndex);
		TestHost.done(main);

		// The password row, the modify row and forgot-password lead through pages 4, 5 and 6. Each
		// BACK steps back one page, and BACK on page 3 finishes Main.
		main.findViewById(R.id.main_pwd_layout).performClick();
		main.findViewById(R.id.layout_modifyPass).performClick();
		main.findViewById(R.id.iv_forgetPass).performClick();
		assertEquals(6, main.currentIndex);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(5, main.currentIndex);
		assertTrue(main.findViewById(R.id.et_oldPass).isShown());
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(4, main.currentIndex);
		key(KeyEvent.KEYCODE_BACK);
		assertEquals(3, main.currentIndex);
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(main.isFinishing());
	}
}
