/*
 * Starts a QueryDataTask of type 2 with AppConfig.mobileNo and stores it in quotaTask, overwriting
 * the previous reference.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

/**
 * 点击刷新监听（查询类型2）
 *
 */
final class RefreshClickListener implements View.OnClickListener {
    RefreshClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        // Type 2, where QueryClickListener passes 1.
        this.mainActivity.quotaTask = new QueryDataTask(this.mainActivity, 2);
        this.mainActivity.quotaTask.execute(new String[]{
                                                   AppConfig.mobileNo
        });
    }

    private final Main mainActivity;
}
