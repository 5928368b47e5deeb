/*
 * Shows one payment order, with a result area that starts hidden. start() puts a PayOrderBto into
 * the intent as "order_info" and finishes the caller; onCreate reads it back, splits its
 * PayRequest of '&'-joined key=value pairs into a PayData, formats the amount and date for
 * display, and shows the password field only when HasPassword is "0". Both submit views share one
 * PayAmountClickListener built with this activity.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.UpdateHelper;
import com.mellerex.telecollection.model.PayData;
import com.mellerex.telecollection.model.PayOrderBto;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayAmountActivity extends Activity {
	static String PAY_AMOUNT_ACTION = "com.mellerex.telecollection.PAYAMOUNT";
	LinearLayout homeLayout, resultLayout;
	LinearLayout failedLayout, successLayout;
	TextView merchantNameView, quotaView, orderTimeView, accountNameView;
	TextView submitView;
	EditText pwdEdit;

	Context context;

	TextView successTipsView; // 交费成功提示
	TextView failedResultView, failedReasonView;// 交费失败返回值、交费失败原因

	TextView resultAccountNameView, curMonthQuotaView, curDailyQuotaView;// 交费结果中用户缴费足迹信息显示
	TextView resultSubmitView;

	AlertDialog confirmDialog;
	AlertDialog errorDialog;

	PayOrderBto order;
	PayData payInfo;

	private Handler handler = new Handler();

	String resultCode = "", resultDesc = "";
	private String hasPassword = "";//支付是否需要密码，"0"代表需要

	// 从 key=value&key=value 形式的请求串中取出指定参数的值，取不到时返回空串
	private static String getParamValue(String request, String name) {
		// The key includes "=", but indexOf takes the first match anywhere, so "Amount" would also
		// match inside a longer key such as "PayAmount=".
		String key = name + "=";
		String value = "";
		// A null or empty request, or one lacking the key, returns "".
		if (!(TextUtils.isEmpty(request) || !request.contains(key))) {
			int index = request.indexOf(key);
			// For "Account=123&Amount=500", "Amount" gives the tail "500", which has no '&' and is
			// returned whole, while "Account" gives "123&Amount=500", which is cut at '&' to
			// "123".
			value = request.substring(index + key.length());
			if (value.contains("&")) {
				index = value.indexOf("&");
				value = value.substring(0, index);
			} else {
				value = value.substring(0);
			}
		}
		return value;
	}

	public static void start(Activity activity, PayOrderBto orderBto) {
		Intent intentBack = new Intent(activity, PayAmountActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("order_info", orderBto);
		intentBack.putExtras(bundle);
		activity.startActivity(intentBack);
		// Finishing the caller means pressing back on this screen does not return to it.
		activity.finish();
	}

	static Boolean hideSoftInput(Context context, View view) {
		// Returns false when no manager is available or when anything throws, such as with a null
		// view.
		try {
			InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager != null) {
				Boolean hidden = Boolean.valueOf(inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0));
				return hidden;
			}
		}
		catch (Exception e) {
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// If the keep-hidden mode cannot be set, the failure is only logged and the layout
			// still loads.
			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.pay_amount_home);

		context = this;

		UpdateHelper.checkUpdate(this);

		homeLayout = (LinearLayout) findViewById(R.id.pay_amount_home_layout);
		resultLayout = (LinearLayout) findViewById(R.id.pay_amount_result_layout);

		homeLayout.setVisibility(View.VISIBLE);
		resultLayout.setVisibility(View.GONE);

		merchantNameView = (TextView) findViewById(R.id.payamount_merchant_name);// 商家
		quotaView = (TextView) findViewById(R.id.payamount_quota);// 金额
		orderTimeView = (TextView) findViewById(R.id.payamount_order_time);// 订单时间
		accountNameView = (TextView) findViewById(R.id.payamount_account_name);// 缴费号码
		pwdEdit = (EditText) findViewById(R.id.payamount_pwd_edit);// 交费密码
		submitView = (TextView) findViewById(R.id.payamount_submit);// 确认交费
		hideSoftInput(this, pwdEdit);

		successTipsView = (TextView) findViewById(R.id.pay_result_success_tips);
		failedLayout = (LinearLayout) findViewById(R.id.payamount_faild_layout_all);
		successLayout = (LinearLayout) findViewById(R.id.payamount_success_layout_all);

		failedResultView = (TextView) findViewById(R.id.pay_result_faildresult_tips);
		failedReasonView = (TextView) findViewById(R.id.pay_result_faildreason_tips);

		resultAccountNameView = (TextView) findViewById(R.id.payamount_result_account_name);
		curMonthQuotaView = (TextView) findViewById(R.id.payamount_result_curmonth_quota);
		curDailyQuotaView = (TextView) findViewById(R.id.payamount_result_curdaily_quota);
		resultSubmitView = (TextView) findViewById(R.id.payamount_result_submit);

		submitView.setOnClickListener(submitClickListener);
		resultSubmitView.setOnClickListener(submitClickListener);

		try {
			order = (PayOrderBto)getIntent().getSerializableExtra("order_info");
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		hasPassword = getParamValue(order.PayRequest, "HasPassword");
		PayData payData = new PayData();
		String request = order.PayRequest;
		if (!TextUtils.isEmpty(request)) {
			payData.payId = getParamValue(request, "Account");
			payData.payChannel = getParamValue(request, "SpName");
			String amount = getParamValue(request, "Amount");
			// A missing Amount comes back as "", which the loop rejects because a zero length
			// starts allDigits as false; any non-digit, as in "12.5", also sets amount to null.
			if (amount != null) {
				// 金额须为非空的纯数字串（单位：分）
				int digitCount = amount.length();
				boolean allDigits = digitCount > 0;
				for (int i = 0; allDigits && i < digitCount; i++) {
					char ch = amount.charAt(i);
					if (ch < '0' || ch > '9')
						allDigits = false;
				}
				if (!allDigits)
					amount = null;
			}
			int amountLength;
			// Converts fen to yuan by putting a point two digits from the right: "12345" becomes
			// "123.45", "50" becomes "0.50", and "5" becomes "0.05".
			if (amount != null) {
				amountLength = amount.length();
				if (amountLength > 2) {
					int pointIndex = amountLength - 2;
					amount = amount.substring(0, pointIndex) + "." + amount.substring(pointIndex);
				} else if (2 == amountLength) {
					amount = "0." + amount;
				} else {
					amount = "0.0" + amount;
				}
			}
			// payAmount holds the yuan amount, payTime the raw Date, payDesc the HasPassword flag.
			payData.payAmount = amount;
			payData.payTime = getParamValue(request, "Date");
			payData.payDesc = getParamValue(request, "HasPassword");
		}
		payInfo = payData;

		merchantNameView.setText(payInfo.payChannel);
		// A rejected amount shows as empty text instead of "null元".
		quotaView.setText(payInfo.payAmount == null ? "" : payInfo.payAmount + "元");
		try {
			// A missing or unparsable Date is only logged, and the time view keeps its layout
			// text.
			SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			Date orderDate = inputFormat.parse(payInfo.payTime);
			SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String orderTime = outputFormat.format(orderDate);
			orderTimeView.setText(orderTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		accountNameView.setText(payInfo.payId);

		// Only the exact string "0" shows the field; empty, "1" or any other value hides it.
		if (!TextUtils.isEmpty(hasPassword) && hasPassword.equals("0")) {
			pwdEdit.setVisibility(View.VISIBLE);
		} else {
			pwdEdit.setVisibility(View.GONE);
		}
	}

	/**
	 * Field initializers run at construction, before onCreate, so this listener already exists
	 * when onCreate binds it.
	 */
	View.OnClickListener submitClickListener = new PayAmountClickListener(this);
}
