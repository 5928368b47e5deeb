/*
 * Public String fields only. The quota fields mirror those of AccountInfo and stay null unless the
 * parsing code fills them in.
 */
package com.mellerex.telecollection.model;

/**
 * 通用应答：密码、额度、验证码与开通确认请求的结果。
 */
public final class CancelPasswordResult {

	public String resultCode;

	public String resultMessage;

	public String curDayQuota;

	public String curMonthQuota;

	public String maxDayQuota;

	public String maxMonthQuota;

	public String avaDayQuota;

	public String avaMonthQuota;

	public String usedDayQuota;

	public String usedMonthQuota;
}
