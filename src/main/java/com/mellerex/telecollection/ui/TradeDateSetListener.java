/*
 * Date picker callback that stores the picked date in Main.calendar, shows its year and month in
 * beginDateText, and sets queryMonth as yyyyMM; the day is kept in the calendar but plays no part
 * in either string.
 */
package com.mellerex.telecollection.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

final class TradeDateSetListener implements DatePickerDialog.OnDateSetListener {

    TradeDateSetListener(Main activity) {
        this.activity = activity;
    }

    /**
     * The month argument is zero-based, as Calendar expects. Picking March passes 2, and the
     * formats then give "03" for the label and a yyyy03 value for queryMonth.
     */
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        activity.calendar.set(year, month, day);
        String month2 = (new SimpleDateFormat("MM")).format(activity.calendar.getTime());
        String year2 = (new SimpleDateFormat("yyyy")).format(activity.calendar.getTime());
        activity.beginDateText.setText((new StringBuilder(String.valueOf(year2))).append("\u5e74").append(month2).append("\u6708").toString());
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMM");
        activity.queryMonth = fmt.format(activity.calendar.getTime());
    }

    final Main activity;
}
