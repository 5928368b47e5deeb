package com.mellerex.telecollection.common;

public final class AppConfig
{
	/**
	 * 网络主要连接超时时间
	 */
	public static long connectTimeout = 20 * 1000L;
	/**
	 * 网络主要读取超时时间
	 */
	public static long readTimeout = 10 * 1000L;

	public static long socketTimeout = 20 * 1000;
	/**
	 * 上传数据失败重新连接间隔
	 */
	public static long retryInterval = 11 * 1000L;

	/**
	 * 网关与升级服务器地址（主机[:端口]）
	 */
	public static String serverHost = "203.0.113.10";

	public static String defaultCode = "00";
	public static String defaultDelay = "5000";
	/**
	 * 成功返回码
	 */
	public static String successCode = "00";
	public static String unknownText = "未知";
	public static String zeroValue = "0";
	public static String emptyText = "";
	public static String emptyValue = "";
}
