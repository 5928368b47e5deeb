/*
 * Starts a fresh month query. It updates the header and refuses the query when queryMonth is
 * empty. Otherwise it cancels any running queryTask, resets paging and the list, and starts a
 * LoadRecordsTask. RetryQueryClickListener sends the same arguments but keeps the current page and
 * the records.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

import java.text.SimpleDateFormat;

/**
 * 点击按月查询监听
 *
 */
final class MonthQueryClickListener implements View.OnClickListener {
	MonthQueryClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        // The header month comes from calendar, not from queryMonth, so it is updated even when
        // the query is then refused.
        String monthSdf = (new SimpleDateFormat("MM")).format(this.mainActivity.calendar.getTime());
        this.mainActivity.curMonthText.setText((new StringBuilder()).append(monthSdf).append("月份电信代收总金额：").toString());
        if (StringUtils.isEmpty(this.mainActivity.queryMonth)) {
            Toast.makeText(this.mainActivity.context, "查询日期不能为空，请设置日期", Toast.LENGTH_LONG).show();
            this.mainActivity.beginDateText.startAnimation(this.mainActivity.shakeAnimation);
        } else {
            // Cancelling the previous task means AsyncTask calls its onCancelled instead of
            // onPostExecute, so its results are not delivered into the freshly cleared list.
            if (this.mainActivity.queryTask != null) {
                this.mainActivity.queryTask.cancel(true);
            }

            this.mainActivity.pageNumber = 1;
            // Records are cleared before notifyDataSetChanged, so the list shows empty at once.
            this.mainActivity.records.clear();
            this.mainActivity.adapter.notifyDataSetChanged();
            this.mainActivity.queryTask = new LoadRecordsTask(this.mainActivity, (byte) 0);
            // The arguments are queryMonth, the page number as text ("1" here) and
            // AppConfig.mobileNo.
            this.mainActivity.queryTask.execute(new String[]{
                this.mainActivity.queryMonth, (new StringBuilder()).append(this.mainActivity.pageNumber).toString(), AppConfig.mobileNo
            });
        }
    }

    private final Main mainActivity;
}
