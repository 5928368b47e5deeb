/*
 * Encrypts a short message and one of at least 600 characters with the app certificate, and checks
 * that GatewayStub, with keys from the stubs.dir system property, decrypts both back unchanged.
 */
package com.mellerex.telecollection.common;

import static org.junit.Assert.assertEquals;

import com.mellerex.stubs.GatewayStub;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RsaEncryptorTest {

	private final RsaEncryptor encryptor = new RsaEncryptor("PKCS12", "GBK");

	@Test
	public void gatewayDecryptsShortAndLongMessages() throws Exception {
		GatewayStub gateway = new GatewayStub(new File(System.getProperty("stubs.dir")));
		String shortMessage = "{\"Head\":{\"CommandId\":\"300008\"},\"Body\":{}}";
		StringBuilder longMessage = new StringBuilder("{\"Body\":\"");
		while (longMessage.length() < 600) {
			longMessage.append("电信代收");
		}
		longMessage.append("\"}");

		String oneBlock = encryptor.encrypt(shortMessage, RuntimeEnvironment.getApplication(), "yctApp.cer", "");
		String wrapped = encryptor.encrypt(longMessage.toString(), RuntimeEnvironment.getApplication(), "yctApp.cer", "");

		// Only the short message's output has a fixed length, 512 characters; the long one is
		// checked only by decrypting it back to the original.
		assertEquals(512, oneBlock.length());
		assertEquals(shortMessage, gateway.decrypt(oneBlock));
		assertEquals(longMessage.toString(), gateway.decrypt(wrapped));
	}
}
