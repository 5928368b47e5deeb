/*
 * Form for resetting the collection password. onCreate binds the fields and routes the OK and
 * cancel views to this activity's onClick. OK validates the inputs in a fixed order, stops at the
 * first empty field or mismatch and reports it by toast; passing every check only shows a toast.
 * Cancel finishes the activity.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.StringUtils;

public class ResetPassAct extends Activity implements View.OnClickListener {

	//确认输入密码界面
	private EditText passwordEdit;
	private EditText confirmPasswordEdit;
	private EditText cardNoEdit;
	private EditText smsCodeEdit;
	private Button smsCodeButton;
	private TextView okView;
	private TextView cancelView;

	private String passwordText;
	private String confirmPasswordText;
	private String cardNoText;
	private String smsCodeText;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_ok:
				//完成
				passwordText = passwordEdit.getText().toString();
				// Values are read without trimming, so "abc " and "abc" count as different
				// passwords in the comparison below.
				confirmPasswordText = confirmPasswordEdit.getText().toString();
				cardNoText = cardNoEdit.getText().toString();
				smsCodeText = smsCodeEdit.getText().toString();
				if (StringUtils.isEmpty(passwordText)) {
					Toast.makeText(this, "请输入代收密码", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(confirmPasswordText)) {
					Toast.makeText(this, "请再次输入代收密码", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(cardNoText)) {
					Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(smsCodeText)) {
					Toast.makeText(this, "请输入短信验证码", Toast.LENGTH_SHORT).show();
				} else if (!passwordText.equals(confirmPasswordText)) {
					Toast.makeText(this, "两次密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "调用密码重置接口，完成重置", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.reset_pass_act);
		passwordEdit = (EditText)findViewById(R.id.et_password);
		confirmPasswordEdit = (EditText)findViewById(R.id.et_secondPassword);
		cardNoEdit = (EditText)findViewById(R.id.et_card_no);
		smsCodeEdit = (EditText)findViewById(R.id.et_smsCode);
		smsCodeButton = (Button)findViewById(R.id.btn_smsCode);
		okView = (TextView)findViewById(R.id.tv_ok);
		cancelView = (TextView)findViewById(R.id.tv_cancel);
		// Only OK and cancel are routed here; any other id falls to the default branch and does
		// nothing.
		okView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}
}
