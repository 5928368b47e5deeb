/*
 * Confirmation screen that reads a user name and a collection bank account, checks both are
 * filled, then shows a non-cancelable success dialog whose confirm button is handled by
 * ConfirmToManagerListener. Cancel closes the screen.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.StringUtils;

public class ConfirmAct extends Activity implements View.OnClickListener{

	private EditText usernameInput;
	private EditText bankAccountInput;
	
	private String userName;
	
	private String bankAccount;
	
	private TextView okView;
	private TextView cancelView;
	
	/**
	 * Used as a case label, which needs a constant expression; final with a literal initializer
	 * makes it one.
	 */
	private final int dialogType = 1;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_act);
		
		usernameInput = (EditText)findViewById(R.id.et_username);
		bankAccountInput = (EditText)findViewById(R.id.et_bankAccount);
		
		okView = (TextView)findViewById(R.id.tv_ok);
		cancelView = (TextView)findViewById(R.id.tv_cancel);
		
		okView.setOnClickListener(this);
		cancelView.setOnClickListener(this);
	}
	
	/**
	 * Reached through showDialog; the Activity caches the dialog per id, so later taps reuse it.
	 * Unknown ids return null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case dialogType:
			// Not cancelable, so back does not dismiss it and the user must press the confirm
			// button.
			dialog = new AlertDialog.Builder(this)
			.setCancelable(false)
			.setMessage(R.string.open_dxds_success)
			.setPositiveButton("确认", new ConfirmToManagerListener(this)).create();
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_ok://确认
			// Values are trimmed, so space-only input reaches the check as an empty string; the
			// name is checked before the account, so one tap shows at most one toast.
			userName = usernameInput.getText().toString().trim();
			bankAccount = bankAccountInput.getText().toString().trim();
			if(StringUtils.isEmpty(userName)){
				Toast.makeText(this, "请输入用户姓名", Toast.LENGTH_SHORT).show();
			}else if(StringUtils.isEmpty(bankAccount)){
				Toast.makeText(this, "请输入托收银行账户", Toast.LENGTH_SHORT).show();
			}else{
				showDialog(dialogType);
			}
			break;
		case R.id.tv_cancel://取消
			finish();
			break;
		default:
			break;
		}
	}
	
}
