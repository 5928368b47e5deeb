/*
 * Public String fields with no logic; any field the answer does not set stays null.
 */
package com.mellerex.telecollection.model;

/**
 * 银行卡关联查询（300002）的应答，开通确认页显示其内容。
 */
public final class AgencyOpenResult {

	public String resultCode;

	public String resultMessage;

	public String userNameInBank;

	public String mobileNo;

	public String bankCardNo;

	public String agreement;

	public String agreementLabel;
}
