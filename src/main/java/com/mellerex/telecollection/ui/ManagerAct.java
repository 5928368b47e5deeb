/*
 * Account management screen: two check boxes and three rows each get their own listener holding
 * this activity, and onCreateDialog builds four full-width custom dialogs by id (2 cancel
 * authorization, 3 password setup, 4 monthly limit, 5 daily limit). Every dialog follows the same
 * order: create with the custom style, attach a cancel listener, clear the title, show, widen the
 * window, schedule ManagerKeyboardRunnable after 500 ms, set the layout, then pass its input
 * fields to the confirm listener and attach a close listener to cancel.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.telecollection.R;

public class ManagerAct extends Activity{
	private LinearLayout monthSetLayout;	//月消费设置
	private LinearLayout daySetLayout;	//日消费设置
	private LinearLayout tradeCheckLayout;//交易查询
	
	private CheckBox creditCheckBox;
	private CheckBox passwordCheckBox;//代收电视取消密码
	
	/**
	 * These ids serve as case labels, so they must stay final with literal initializers to remain
	 * constant expressions.
	 */
	private final int DIALOG_CANCEL_CREDIT = 2;
	
	private final int DIALOG_SET_PASSWORD = 3;
	
	private final int DIALOG_MONTH_QUOTA = 4;
	
	private final int DIALOG_DAY_QUOTA = 5;
	private LayoutInflater inflater;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manager_act);
		inflater = LayoutInflater.from(this);
		
		creditCheckBox = (CheckBox)findViewById(R.id.cb_dxds_credit);
		passwordCheckBox = (CheckBox)findViewById(R.id.cb_ds_password);
		
		monthSetLayout = (LinearLayout)findViewById(R.id.layout_monthSet);
		daySetLayout = (LinearLayout)findViewById(R.id.layout_daySet);
		tradeCheckLayout = (LinearLayout)findViewById(R.id.layout_tradeCheck);
		
		creditCheckBox.setOnCheckedChangeListener(new CreditCheckListener(this));
		passwordCheckBox.setOnCheckedChangeListener(new ServiceToggleListener(this));
		
		monthSetLayout.setOnClickListener(new Dialog4OpenListener(this));
		daySetLayout.setOnClickListener(new Dialog5OpenListener(this));
		tradeCheckLayout.setOnClickListener(new DetailOpenClickListener(this));
	}
	
	/**
	 * The Activity calls this once per id and caches the result, so each confirm listener keeps
	 * the EditTexts from that first build; unknown ids return null.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		Window window;
		WindowManager.LayoutParams lp;
		switch (id) {
		case DIALOG_CANCEL_CREDIT://代收电视取消用户授权
			dialog = new Dialog(this, R.style.custom_dialog);
			dialog.setOnCancelListener(new Dialog2CancelListener(this));
			dialog.setTitle("");
			dialog.show();

			window = dialog.getWindow();
			lp = window.getAttributes();
			// MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width
			// and fit its content.
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			// Runs ManagerKeyboardRunnable half a second later on the thread whose looper created
			// this Handler.
			new Handler().postDelayed(new ManagerKeyboardRunnable(this), 500);
			
			// Content is set on the window after show; the lookups below find nothing until this
			// layout is in place.
			window.setContentView(R.layout.cancel_dxds_credit);
			
			// Looked up in this dialog's window, not the activity, so layouts can reuse ids such
			// as et_card_no, tv_ok and tv_cancel.
			final EditText cardNoEdit = (EditText)window.findViewById(R.id.et_card_no);
			
			TextView okBtn = (TextView)window.findViewById(R.id.tv_cancelDXDS_ok);
			TextView cancelBtn = (TextView)window.findViewById(R.id.tv_cancelDXDS_cancel);
			
			// Confirm gets the card number field itself rather than its text, so it reads the
			// value at click time.
			okBtn.setOnClickListener(new CancelCollectionClickListener(this, cardNoEdit));
			cancelBtn.setOnClickListener(new Dialog2CloseListener(this));
			break;
		case DIALOG_SET_PASSWORD://开通代收电视详单密码设置
			dialog = new Dialog(this,R.style.custom_dialog);
			dialog.setOnCancelListener(new PasswordDialogCancelListener(this));
			dialog.setTitle("");
			dialog.show();
			window = dialog.getWindow();
			lp = window.getAttributes();
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			new Handler().postDelayed(new ManagerKeyboardRunnable(this), 500);
			
			window.setContentView(R.layout.set_password);

			final EditText et_password = (EditText)window.findViewById(R.id.et_password);
			final EditText et_card_no = (EditText)window.findViewById(R.id.et_card_no);
			final EditText et_second_password = (EditText)window.findViewById(R.id.et_second_password);
			final EditText et_smsCode = (EditText)window.findViewById(R.id.et_smsCode);
			Button btn_smsCode = (Button)window.findViewById(R.id.btn_smsCode);
			// The SMS code button gets its own listener holding only this activity.
			btn_smsCode.setOnClickListener(new EmptyClickListener(this));
			
			
			TextView tv_ok = (TextView)window.findViewById(R.id.tv_ok);
			// Fields are passed in the order card number, password, repeated password, SMS code.
			tv_ok.setOnClickListener(new SetPasswordClickListener
					(this, et_card_no, et_password, et_second_password, et_smsCode));
			
			TextView tv_cancel = (TextView)window.findViewById(R.id.tv_cancel);
			tv_cancel.setOnClickListener(new PasswordDialogCloseListener(this));
			break;
		case DIALOG_MONTH_QUOTA://月消费限制
			dialog = new Dialog(this,R.style.custom_dialog);
			dialog.setOnCancelListener(new Dialog4CancelListener(this));
			dialog.setTitle("");
			dialog.show();
			
			window = dialog.getWindow();
			lp = window.getAttributes();
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			
			new Handler().postDelayed(new ManagerKeyboardRunnable(this), 500);
			
			window.setContentView(R.layout.month_quota);
			
			final EditText et_cardNo = (EditText)window.findViewById(R.id.et_card_no);
			final EditText et_smsCode_month = (EditText)window.findViewById(R.id.et_smsCode);
			
			TextView okBtnMonth = (TextView)window.findViewById(R.id.tv_ok);
			TextView cancelBtnMonth = (TextView)window.findViewById(R.id.tv_cancel);
			
			// The monthly limit confirm receives the card number and SMS code fields.
			okBtnMonth.setOnClickListener(new MonthlyLimitClickListener
					(this, et_cardNo, et_smsCode_month));
			cancelBtnMonth.setOnClickListener(new Dialog4CloseListener(this));
			break;
		case DIALOG_DAY_QUOTA://日消费限制
			
			dialog = new Dialog(this,R.style.custom_dialog);
			dialog.setOnCancelListener(new Dialog5CancelListener(this));
			dialog.setTitle("");
			dialog.show();
			
			window = dialog.getWindow();
			lp = window.getAttributes();
			lp.height = LayoutParams.WRAP_CONTENT;
			lp.width = LayoutParams.MATCH_PARENT;
			window.setAttributes(lp);
			
			new Handler().postDelayed(new ManagerKeyboardRunnable(this), 500);
			
			window.setContentView(R.layout.day_quota);
			
			final EditText et_cardNo_day = (EditText)window.findViewById(R.id.et_card_no);
			final EditText et_smsCode_day = (EditText)window.findViewById(R.id.et_smsCode);
			
			TextView okBtn_day = (TextView)window.findViewById(R.id.tv_ok);
			TextView cancelBtn_day = (TextView)window.findViewById(R.id.tv_cancel);
			
			// The daily limit dialog mirrors the monthly one with its own layout and listeners.
			okBtn_day.setOnClickListener(new DailyLimitClickListener
					(this, et_cardNo_day, et_smsCode_day));
			cancelBtn_day.setOnClickListener(new Dialog5CloseListener(this));
			break;
		default:
			break;
		}
		return dialog;
	}
	
}
