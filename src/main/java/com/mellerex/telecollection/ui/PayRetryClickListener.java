/*
 * Close handler for the error dialog from PayOrderTask: it dismisses activity.errorDialog and
 * makes the home layout visible again.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 支付失败提示框关闭监听
 * 
 */
final class PayRetryClickListener implements View.OnClickListener {
	final PayOrderTask task;

	PayRetryClickListener(PayOrderTask task) {
		this.task = task;
	}

	public void onClick(View view) {
		task.activity.errorDialog.dismiss();
		task.activity.homeLayout.setVisibility(View.VISIBLE);
	}
}
