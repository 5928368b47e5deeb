/*
 * Serializable holder for a payment order reply: response code and description, the client payment
 * request package, its signature and a random value.
 */
package com.mellerex.telecollection.model;

import java.io.Serializable;

public class PayOrderBto implements Serializable{

	/**
	 * An explicit serialVersionUID keeps serialized forms compatible across compatible field
	 * changes.
	 */
	private static final long serialVersionUID = -7219650306151279622L;

	/**
	 * 应答报文
	 */
	public String ResponseCode;
	
	/**
	 * 应答报文描述
	 */
	public String ResponseDesc;
	
	/**
	 * PayRequest:支付请求包，即打开客户端支付时需要的数据包。
	 */
	public String PayRequest;
	
	/**
	 * Sign:签名
	 */
	public String Sign;
	
	/**
	 * NoPlugIn:随机数
	 */
	public String NoPlugIn;
	
}
