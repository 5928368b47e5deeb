/*
 * Formats and converts dates with SimpleDateFormat patterns. convertDateFormat parses text with
 * one pattern through parseDate and renders it with another through formatDate, turning parse
 * failures into a null result. nowCompact renders the current time with a shared formatter.
 */
package com.mellerex.telecollection.common;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期辅助类，可以<br>
 * 
 * 1. 转换日期格式<br>
 * 2. 根据日期创建文本<br>
 * 
 */
public final class DateUtil
{
	private static String timeFormat = "HH:mm";
	private static SimpleDateFormat timeFormatter = new SimpleDateFormat(
			"HH:mm:ss");/* 完整的时间格式 */
	private static String TAG = "DateUtil";
	private static Calendar calendar = Calendar.getInstance();

	/** 默认日期类型yyyy-MM-dd */
	private static String datePattern = null;
	/**
	 * Built during class initialisation. datePattern is declared above, so its null initialiser
	 * has already run before resolveDatePattern sets it, giving "yyyy-MM-dd HH:mm:ss.S". Moving
	 * this field above datePattern would let that initialiser reset datePattern to null
	 * afterwards.
	 */
	public static final String FULL_PATTERN = resolveDatePattern()
			+ " HH:mm:ss.S";
	private static SimpleDateFormat dateFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");
	/* 完整的日期时间格式 */
	private static SimpleDateFormat compactFormatter = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	/** 月份数组 */
	public static final String[] MONTHS = { "01", "02", "03", "04", "05", "06",
			"07", "08", "09", "10", "11", "12" };

	public static String nowCompact() {
		// The empty string is returned if formatting throws; otherwise the result is 14 digits of
		// year, month, day, hour, minute and second run together.
		String date = "";
		try {
			date = compactFormatter.format(Calendar.getInstance().getTime());
		} catch (Exception ex) {

		}
		return date;
	}

	/**
	 * 转换日期
	 * 
	 * @param oldDate 原日期文本
	 * @param srcPattern 原日期格式
	 * @param tarPattern 目标日期格式
	 * @return 转换后的日期文本，解析失败返回null
	 */
	public static String convertDateFormat(String oldDate, String srcPattern,
			String tarPattern) {
		String newDate = null;
		try {
			Date aDate = parseDate(srcPattern, oldDate);
			newDate = formatDate(tarPattern, aDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return newDate;
	}

	/**
	 * 按指定格式格式化日期
	 * 
	 * @param pattern
	 *            日期格式
	 * @param aDate
	 *            待格式化的日期
	 * @return 格式化后的文本，日期为null时返回空串
	 */
	public static final String formatDate(String pattern, Date aDate) {
		SimpleDateFormat df;
		String returnValue = "";
		// A null date is logged and yields an empty string rather than null.
		if (aDate == null) {
			Log.e(TAG, "aDate is null!");
		} else {
			df = new SimpleDateFormat(pattern);
			returnValue = df.format(aDate);
		}
		return (returnValue);
	}

	private static Date parseDate(String pattern, String strDate)
			throws ParseException {
		SimpleDateFormat df = new SimpleDateFormat(pattern);
		try {
			return df.parse(strDate);
		} catch (ParseException pe) {
			Log.e(TAG, "ParseException: " + pe);
			// Rethrown after logging so that convertDateFormat can catch it and return null.
			throw pe;
		}
	}

	/**
	 * Return default datePattern (yyyy-MM-dd)
	 */
	private static synchronized String resolveDatePattern() {
		datePattern = "yyyy-MM-dd";
		return datePattern;
	}
}
