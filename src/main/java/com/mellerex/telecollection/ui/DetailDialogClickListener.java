/*
 * Opens a year-and-month picker on DXDSDetailAct, starting from the year and month in the
 * activity's calendar, and passes the chosen value to the activity's beginDateSetListener.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.YearMonthPickerDialog;

import java.util.Calendar;

/**
 * 日期选择点击动作
 * 
 *
 */
final class DetailDialogClickListener implements View.OnClickListener {

	DetailDialogClickListener(DXDSDetailAct act) {
		this.activity = act;
	}
	
	// 明细查询页面
	final DXDSDetailAct activity;

	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based and is passed unchanged, so March reaches the picker as 2.
		final YearMonthPickerDialog dialog = new YearMonthPickerDialog(activity.context, 
				activity.beginDateSetListener, activity.calendar.get(Calendar.YEAR),
				activity.calendar.get(Calendar.MONTH));
		dialog.show();		
	}

}
