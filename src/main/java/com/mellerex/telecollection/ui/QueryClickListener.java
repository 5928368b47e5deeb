/*
 * Starts a QueryDataTask of type 1 with AppConfig.mobileNo and stores it in
 * mainActivity.quotaTask.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.common.AppConfig;

/**
 * 点击查询监听（查询类型1）
 *
 */
final class QueryClickListener implements View.OnClickListener {
    QueryClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        if (this.mainActivity.quotaTask != null) {
            this.mainActivity.quotaTask = null;
        }

        // The second argument is 1, where RefreshClickListener passes 2; QueryDataTask receives
        // that value with the mobile number as its only parameter.
        this.mainActivity.quotaTask = new QueryDataTask(this.mainActivity, 1);
        this.mainActivity.quotaTask.execute(new String[]{
                                                   AppConfig.mobileNo
        });
    }

    private final Main mainActivity;
}
