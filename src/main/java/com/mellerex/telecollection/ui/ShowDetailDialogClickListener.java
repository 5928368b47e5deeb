package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.YearMonthPickerDialog;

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
     * Fields 1 and 2 are Calendar.YEAR and the zero-based Calendar.MONTH, so the picker opens on
     * the month stored in calendar.
     */
    @Override
    public final void onClick(View v) {
        (new YearMonthPickerDialog(this.mainActivity.context, this.mainActivity.dateSetListener, this.mainActivity.calendar.get(1), this.mainActivity.calendar.get(2))).show();
    }

    private final Main mainActivity;
}
