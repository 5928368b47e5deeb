package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.YearMonthPickerDialog;

import java.util.Calendar;

/**
 * 显示日期查询框
 *
 */
final class ShowDetailDialogClickListener implements View.OnClickListener {
    ShowDetailDialogClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    /**
     * Calendar.MONTH is zero-based, as the picker expects, so the picker opens on the month stored
     * in calendar.
     */
    @Override
    public final void onClick(View v) {
        (new YearMonthPickerDialog(this.mainActivity.context, this.mainActivity.dateSetListener, this.mainActivity.calendar.get(Calendar.YEAR), this.mainActivity.calendar.get(Calendar.MONTH))).show();
    }

    private final Main mainActivity;
}
