/*
 * Applies the date picked in the picker to DXDSDetailAct. It writes the year, month and day into
 * the activity's calendar. It shows the year and month in beginDateText as yyyy年MM月 and stores
 * them in monthStr as yyyyMM.
 */
package com.mellerex.telecollection.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

/**
 * 查询月份选择监听
 *
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    DateSetListener(DXDSDetailAct detailAct) {
        super();
        this.detailActivity = detailAct;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        // The month is zero-based, as Calendar expects. A month value of 0 formats as "01", so
        // January of year Y shows as Y年01月 and monthStr becomes Y01.
        this.detailActivity.calendar.set(year, month, day);
        String monthSdf = (new SimpleDateFormat("MM")).format(this.detailActivity.calendar.getTime());
        String yearSdf = (new SimpleDateFormat("yyyy")).format(this.detailActivity.calendar.getTime());
        this.detailActivity.beginDateText.setText((new StringBuilder()).append(yearSdf).append("年").append(monthSdf).append("月").toString());
        SimpleDateFormat yearMonthSdf = new SimpleDateFormat("yyyyMM");
        this.detailActivity.monthStr = yearMonthSdf.format(this.detailActivity.calendar.getTime());
    }

    /**
     * Owns calendar, beginDateText and monthStr; this listener only writes them.
     */
    private final DXDSDetailAct detailActivity;
}
