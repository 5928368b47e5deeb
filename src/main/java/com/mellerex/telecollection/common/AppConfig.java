/*
 * Holds process-wide settings as mutable public static fields: network timeouts in milliseconds,
 * the server host, values handed in by the host app, and shared placeholder strings. Any class may
 * overwrite them at runtime, so readers always see the latest assignment.
 */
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

	/**
	 * Also milliseconds; the int product 20000 is widened to long on assignment.
	 */
	public static long socketTimeout = 20 * 1000;
	/**
	 * 上传数据失败重新连接间隔
	 */
	public static long retryInterval = 11 * 1000L;

	/**
	 * 网关与升级服务器地址（主机[:端口]）
	 */
	public static String serverHost = "203.0.113.10";

	/**
	 * 省份代码，宿主以 userProp 传入
	 */
	public static String userProp = "00";
	public static String defaultDelay = "5000";
	/**
	 * 请求头中的会话标识
	 */
	public static String sessionId = "00";
	public static String unknownText = "未知";
	public static String zeroValue = "0";
	/**
	 * 确认开通（300003）应答中的令牌，按令牌设置密码时提交
	 */
	public static String token = "";
	/**
	 * 用户手机号码，宿主以 tele_MobileNo 传入
	 */
	public static String mobileNo = "";
}
