/*
 * Checks that nowCompact returns the time of the call, not a value fixed earlier: it calls once,
 * waits over a second, and then requires a later call to be no earlier than the clock.
 */
package com.mellerex.telecollection.common;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** The time that each gateway request carries as MsgId and MsgDate. */
public class DateUtilTest {

	@Test
	public void msgIdIsTheTimeOfTheRequest() throws Exception {
		DateUtil.nowCompact();
		Thread.sleep(1100);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		String before = format.format(new Date());
		String msgId = DateUtil.nowCompact();
		// Comparing strings works because the format is fixed-width digits ordered from year down
		// to second.
		assertTrue(msgId + " is before " + before, msgId.compareTo(before) >= 0);
	}
}
