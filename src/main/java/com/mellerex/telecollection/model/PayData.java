/*
 * Serializable holder of one payment's description, status, amount, channel, time, id and
 * password, all kept as strings.
 */
package com.mellerex.telecollection.model;

import java.io.Serializable;

public final class PayData implements Serializable {
	public String payDesc;

	public String payStatus;

	public String payAmount;

	public String payChannel;

	public String payTime;

	public String payId;

	public String payPassword;
}
