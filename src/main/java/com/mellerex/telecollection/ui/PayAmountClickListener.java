/*
 * Handles the two PayAmountActivity buttons by view id. Submit hides the keyboard and takes the
 * payment password when its field is visible, or an empty password otherwise, then starts a
 * PayOrderTask. The result button broadcasts PAY_AMOUNT_ACTION with the stored outcome and
 * finishes the activity.
 */
package com.mellerex.telecollection.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mellerex.telecollection.R;

/**
 * 缴费提交监听器
 * 
 */
final class PayAmountClickListener implements View.OnClickListener {

	PayAmountClickListener(PayAmountActivity act) {
		this.activity = act;
	}

	// 支付页面
	final PayAmountActivity activity;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.payamount_submit:
			// 隐藏软键盘
			try {
				// The keyboard is hidden only when the password field is visible, and any
				// exception from doing so is swallowed so it cannot block the payment.
				if (activity.pwdEdit.getVisibility() == View.VISIBLE) {
					PayAmountActivity.hideSoftInput(activity, activity.pwdEdit);
				}
			} catch (Exception e) {
			}
			if (activity.pwdEdit.getVisibility() == View.VISIBLE) {
				// 填写支付密码
				final String password = activity.pwdEdit.getText().toString();
				// A visible but empty password field stops here with a toast, and break leaves the
				// switch before any task starts.
				if (TextUtils.isEmpty(password)) {
					Toast.makeText(activity.context, "请输入支付密码!", Toast.LENGTH_SHORT).show();
					break;
				}
				activity.payInfo.payPassword = password; // 用户支付密码
			} else {
				// 免密支付
				activity.payInfo.payPassword = "";
			}

			// The task takes the order and payId from the activity and the password just stored in
			// payInfo.
			PayOrderTask webTask = new PayOrderTask(activity, activity.order, activity.payInfo.payId, activity.payInfo.payPassword);
			webTask.execute(new Void[0]);
			break;

		// 回调
		case R.id.payamount_result_submit:
			try {
				Intent i = new Intent();
				i.setAction(PayAmountActivity.PAY_AMOUNT_ACTION);
				// PayOrderTask sets both from the server answer. resultDesc is added only when
				// non-empty.
				i.putExtra("resultCode", activity.resultCode);
				if (!TextUtils.isEmpty(activity.resultDesc)) {
					i.putExtra("resultDesc", activity.resultDesc);
				}
				activity.sendBroadcast(i);
				activity.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

}
