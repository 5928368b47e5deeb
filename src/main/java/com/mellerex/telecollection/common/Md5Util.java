/*
 * Hashes a string with MD5 and returns the 32-character lowercase hex digest. Null or empty input
 * is rejected with IllegalArgumentException.
 */
package com.mellerex.telecollection.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util
{
	/**
	 * 进行MD5加密
	 *
	 * @param inbuf 待加密字符串
	 *
	 * @return String 已加密字符串，32字节长
	 */
	public static String md5(String inbuf) {
		if (inbuf == null || inbuf.length() == 0) {
			throw new IllegalArgumentException("String to encript cannot be null or zero length");
		}

		StringBuffer hexString = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so the digest of non-ASCII text
			// depends on it.
			md.update(inbuf.getBytes());
			byte[] hash = md.digest();
			for (int i = 0; i < hash.length; i++) {
				// Bytes below 0x10 get a leading zero so each byte is two characters; for example,
				// 0x0A becomes "0a" rather than "a".
				if ((0xff & hash[i]) < 0x10) {
					hexString.append("0" + Integer.toHexString((0xFF & hash[i])));
				} else {
					hexString.append(Integer.toHexString(0xFF & hash[i]));
				}
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return hexString.toString();
	}
}
