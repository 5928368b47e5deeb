/*
 * Plain mutable holder for one bill entry's merchant, amount, time, id and remark.
 */
package com.mellerex.telecollection.model;

public final class BillRecord {

	public String merchantName;

	public String amount;

	public String recordTime;

	public String recordId;

	public String remark;
}
