/*
 * Shows the merchant name of a tapped bill record in a short toast, taking the record from
 * DXDSDetailAct's records list by its list position.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.mellerex.telecollection.model.BillRecord;

/**
 * 明细项点击监听
 * 
 */
final class DetailItemClickListener implements
		AdapterView.OnItemClickListener {

	DetailItemClickListener(DXDSDetailAct act) {
		this.activity = act;
	}
	
	final DXDSDetailAct activity;

	/**
	 * A position at or past records.size() is ignored, and each entry in records is cast to
	 * BillRecord.
	 */
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		// 越界保护
		if (position < activity.records.size()) {
			// 获取记录项
			BillRecord record = (BillRecord) activity.records.get(position);
			Toast.makeText(activity.context, record.merchantName, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
