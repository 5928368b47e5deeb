/*
 * Handles the detail page's query button; all the state it touches lives on DXDSDetailAct. Before
 * the new DetailLoadTask starts, the old task, pageNo, records and adapter must be reset in this
 * order, or rows from the previous query could mix with those of the new month.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.Toast;

import com.mellerex.telecollection.common.StringUtils;

/**
 * 明细查询按钮点击监听器
 * 
 *
 */
final class DetailQueryClickListener implements View.OnClickListener {

	DetailQueryClickListener(DXDSDetailAct act) {
		this.activity = act;
	}
	
	// 明细查询页面
	final DXDSDetailAct activity;

	@Override
	public void onClick(View v) {
		// 判断是否有日期设置，如果没有，则抖动日期设置
		if (StringUtils.isEmpty(activity.monthStr)) {
			Toast.makeText(activity.context, "查询日期不能为空，请设置日期", Toast.LENGTH_LONG).show();
			activity.beginDateText.startAnimation(activity.shakeAnimation);
		// 否则联网查询所选月份的明细
		} else {
			// 如果当前存在查询任务，则取消
			if (activity.loadTask != null) {
				// A running query is cancelled so its pages do not land in the cleared list.
				activity.loadTask.cancel(true);
			}
			// 分页起始页
			activity.pageNo = 1;
			// 开始刷新之前清除列表中的记录
			activity.records.clear();
			// The ListView must hear of the cleared list at once; otherwise it keeps positions
			// that no longer exist until the next change.
			activity.adapter.notifyDataSetChanged();
			// The query restarts at page 1 and passes the month and the page as strings, e.g. "1".
			activity.loadTask = new DetailLoadTask(activity, (byte) 0);
			activity.loadTask.execute(new String[] { activity.monthStr, activity.pageNo + "" });
		}
	}
}
