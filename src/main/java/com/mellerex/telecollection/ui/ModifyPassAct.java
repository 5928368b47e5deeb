/*
 * Activity with two modes chosen by the "type" intent extra: 1 shows the form for changing the
 * collection password, and any other value shows the form for cancelling it. onCreate picks the
 * visible layout and title, then binds every clickable view to this activity's single onClick,
 * which dispatches on view id. Confirm buttons check the trimmed inputs in a fixed order and
 * report the first problem by toast; when all checks pass, a toast only echoes the entered values.
 * Cancel buttons finish the activity, and the forgotten-password icon opens ResetPassAct.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.StringUtils;

public class ModifyPassAct extends Activity implements View.OnClickListener {

	//忘记密码
	private ImageView forgetPasswordView;

	//确认输入密码界面
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText secondNewPasswordEdit;
	private EditText cardNoEdit;
	private TextView modifyOkView;
	private TextView modifyCancelView;
	private TextView cancelOkView;
	private TextView cancelCancelView;

	/**
	 * These hold the last values read from the inputs and are refreshed on each confirm click.
	 */
	private String oldPasswordText;
	private String newPasswordText;
	private String confirmPasswordText;
	private String cardNoText;

	private int mode = 1; //1-修改，其他-取消
	private LinearLayout modifyLayout;
	private LinearLayout cancelLayout;
	private TextView titleView;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_forgetPass:
				//忘记密码，跳转到忘记密码界面
				Intent intent = new Intent(this, ResetPassAct.class);
				startActivity(intent);
				break;
			case R.id.tv_modifyPass_ok:
				//修改完成
				oldPasswordText = oldPasswordEdit.getText().toString().trim();
				newPasswordText = newPasswordEdit.getText().toString().trim();
				confirmPasswordText = secondNewPasswordEdit.getText().toString().trim();
				// Checks stop at the first failure, so an empty old password is reported even when
				// the new entries also disagree.
				if (StringUtils.isEmpty(oldPasswordText)) {
					Toast.makeText(this, "请输入原代收密码", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(newPasswordText)) {
					Toast.makeText(this, "请输入新代收密码", Toast.LENGTH_SHORT).show();
				} else if (StringUtils.isEmpty(confirmPasswordText)) {
					Toast.makeText(this, "请再次输入新代收密码", Toast.LENGTH_SHORT).show();
				} else if (!newPasswordText.equals(confirmPasswordText)) {
					Toast.makeText(this, "两次新密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "旧密码："+oldPasswordText+",新密码："+newPasswordText,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_modifyPass_cancel:
				finish();
				break;
			case R.id.tv_cancelPass_ok:
				//取消代收密码
				cardNoText = cardNoEdit.getText().toString().trim();
				if (StringUtils.isEmpty(cardNoText)) {
					Toast.makeText(this, "请输入证件号", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "这里调用取消代收密码接口，机主证件号："+cardNoText,
							Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_cancelPass_cancel:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_pass_act);

		// A missing extra falls back to 1, so a plain start of this activity shows the modify
		// form.
		mode = getIntent().getIntExtra("type", 1);

		modifyLayout = (LinearLayout)findViewById(R.id.layout_modify);
		cancelLayout = (LinearLayout)findViewById(R.id.layout_cancel);
		titleView = (TextView)findViewById(R.id.title);
		if (1 == mode) {
			modifyLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.GONE);
			titleView.setText("电信代收密码修改");
		} else {
			modifyLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			titleView.setText("电信代收密码取消");
		}

		forgetPasswordView = (ImageView) findViewById(R.id.iv_forgetPass);
		oldPasswordEdit = (EditText)findViewById(R.id.et_oldPass);
		newPasswordEdit = (EditText)findViewById(R.id.et_newPass);
		secondNewPasswordEdit = (EditText)findViewById(R.id.et_secondNewPass);
		modifyOkView = (TextView)findViewById(R.id.tv_modifyPass_ok);
		modifyCancelView = (TextView)findViewById(R.id.tv_modifyPass_cancel);
		cardNoEdit = (EditText) findViewById(R.id.et_card_no);
		cancelOkView = (TextView)findViewById(R.id.tv_cancelPass_ok);
		cancelCancelView = (TextView)findViewById(R.id.tv_cancelPass_cancel);

		// All five views share this activity as listener, and onClick tells them apart by id.
		forgetPasswordView.setOnClickListener(this);
		modifyOkView.setOnClickListener(this);
		modifyCancelView.setOnClickListener(this);
		cancelOkView.setOnClickListener(this);
		cancelCancelView.setOnClickListener(this);
	}
}
