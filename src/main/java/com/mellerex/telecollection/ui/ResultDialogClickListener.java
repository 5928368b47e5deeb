/*
 * Handles the button of the failed account-query alert, using the result code QueryDataTask stored
 * in activity.accountInfo: 10240002 replaces the content with the apply page, 10240004 or 10240006
 * end the process with System.exit(0), and any other code just lets the alert close.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

import com.mellerex.telecollection.R;

final class ResultDialogClickListener implements DialogInterface.OnClickListener {
	final QueryDataTask task;
	ResultDialogClickListener(QueryDataTask queryDataTask) {
		super();
		task = queryDataTask;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if("10240002".equals(task.activity.accountInfo.resultCode)){
			//判断错误码等于10240002 则显示首页页面
			task.activity.mainView = task.activity.inflater.inflate(R.layout.main, null);
			task.activity.setContentView(task.activity.mainView);
			task.activity.showApplyPage();
		}else if("10240004".equals(task.activity.accountInfo.resultCode)||"10240006".equals(task.activity.accountInfo.resultCode)){
			System.exit(0);
		}
	}

}
