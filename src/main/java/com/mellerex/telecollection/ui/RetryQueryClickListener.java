/*
 * Loads records for the current queryMonth and pageNumber without resetting paging, clearing
 * records or cancelling a running queryTask, unlike MonthQueryClickListener.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

/**
 * 按当前页码加载记录
 *
 */
final class RetryQueryClickListener implements View.OnClickListener {
    RetryQueryClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        // There is no empty-queryMonth check here, so whatever value is stored is sent.
        this.mainActivity.queryTask = new LoadRecordsTask(this.mainActivity, (byte) 0);
        this.mainActivity.queryTask.execute(new String[]{
            this.mainActivity.queryMonth, (new StringBuilder()).append(this.mainActivity.pageNumber).toString(), AppConfig.mobileNo
        });
    }

    private final Main mainActivity;
}
