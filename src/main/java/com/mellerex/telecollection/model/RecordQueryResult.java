package com.mellerex.telecollection.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The code fields start as "" and records starts as an empty list, so they are never null; totalAmount
 * starts null.
 */
public final class RecordQueryResult {

	public String resultCode = "";

	public String resultMessage = "";

	public String totalCount = "";

	public String pageCount = "";

	/**
	 * A raw list; DXDSDetailAct puts BillRecord objects in it.
	 */
	public List records = new ArrayList();

	public String totalAmount;
}
