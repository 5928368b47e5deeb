/*
 * Public String fields with no logic. Each field stays null until the parsing code sets it, and
 * the quota fields must be parsed before any arithmetic on them.
 */
package com.mellerex.telecollection.model;

/**
 * 账户信息：额度查询（300001）与支付（300009）的应答。
 * Quotas are kept as the text the gateway sends, in yuan.
 */
public final class AccountInfo {

	public String resultCode;

	public String resultMessage;

	/**
	 * "0" when a collection password is set.
	 */
	public String hasPwd;

	public String curDayQuota;

	public String curMonthQuota;

	public String maxDayQuota;

	public String maxMonthQuota;

	public String avaDayQuota;

	public String avaMonthQuota;

	public String usedDayQuota;

	public String usedMonthQuota;

	/**
	 * 300001: the service description; 300009: the paying account.
	 */
	public String information;
}
