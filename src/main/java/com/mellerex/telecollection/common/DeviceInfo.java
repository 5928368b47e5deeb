/*
 * Reads the phone's device and SIM identifiers through TelephonyManager and never throws: a null
 * answer or any exception becomes an empty string. getImei and getEsn both read getDeviceId and
 * split its value by phone type. On a CDMA phone the id is returned as the ESN and the IMEI is
 * empty; on any other phone type it is the other way round.
 */
package com.mellerex.telecollection.common;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 终端标识，取不到时为空串
 */
public final class DeviceInfo
{
	private static TelephonyManager phone(Context context)
	{
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String orEmpty(String value)
	{
		return value == null ? "" : value;
	}

	public static String getImei(Context context)
	{
		try {
			TelephonyManager tm = phone(context);
			return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? "" : orEmpty(tm.getDeviceId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getEsn(Context context)
	{
		try {
			TelephonyManager tm = phone(context);
			return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA ? orEmpty(tm.getDeviceId()) : "";
		} catch (Exception e) {
			return "";
		}
	}

	public static String getImsi(Context context)
	{
		try {
			return orEmpty(phone(context).getSubscriberId());
		} catch (Exception e) {
			return "";
		}
	}

	public static String getIccid(Context context)
	{
		try {
			return orEmpty(phone(context).getSimSerialNumber());
		} catch (Exception e) {
			return "";
		}
	}
}
