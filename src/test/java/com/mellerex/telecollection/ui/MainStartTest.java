/*
 * Checks that Main, opened on page 3, still shows the account and the page when the gateway cannot
 * be reached, and then raises the network alert. The host points at a local port that was bound
 * and then released, so the connection is refused at once instead of waiting for a timeout.
 */
package com.mellerex.telecollection.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import android.content.Intent;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.AppConfig;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainStartTest {

	@Test
	public void managerPageShowsNetworkAlertWhenGatewayIsDown() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		AppConfig.serverHost = "127.0.0.1:" + socket.getLocalPort();
		socket.close();
		Intent intent = new Intent().putExtra("tele_MobileNo", "13800000001").putExtra("curIndex", 3);
		Main main = Robolectric.buildActivity(Main.class, intent).setup().get();

		assertEquals("13800000001", ((TextView) main.findViewById(R.id.main_account)).getText().toString());
		assertNotNull(main.findViewById(R.id.layout_monthSet));
		// The alert comes only after the failed request returns on another thread, hence polling
		// until it exists.
		TestHost.await(() -> TestHost.alertMessage() != null);
		assertEquals("亲，您的网络连接好像有点问题哦", TestHost.alertMessage());
	}
}
