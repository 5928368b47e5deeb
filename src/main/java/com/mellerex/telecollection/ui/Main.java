/*
 * Runs a multi-page activity for signing up to and managing a telecom collection service. It swaps
 * whole layouts in and out with setContentView. Each show…Page method finds the page's views,
 * records the page number in currentIndex and the refresh mode in resumeState, and broadcasts
 * showRefreshAction or hideRefreshAction with a curIndex extra. It then attaches listener objects
 * that are built with this activity and act on its shared fields. onBackPressed maps currentIndex
 * to the previous page, onKeyDown uses resumeState to rebuild or re-query the current page, and
 * onCreateDialog builds the numbered input dialogs. Data comes from asynchronous tasks such as
 * LoadRecordsTask and QueryDataTask, which are started with string arguments taken from
 * AppConfig.mobileNo and the query state.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.DateUtil;
import com.mellerex.telecollection.common.FileUtil;
import com.mellerex.telecollection.common.StringUtils;
import com.mellerex.telecollection.common.UpdateHelper;
import com.mellerex.telecollection.model.AccountInfo;
import com.mellerex.telecollection.model.AgencyOpenResult;
import com.mellerex.telecollection.model.PayOrderBto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Page state lives in package-visible fields so that the listener and task classes, each given
 * this instance in its constructor, can read and replace it; the static page methods take that
 * same instance as their main argument.
 */
public class Main extends Activity {
	private final int stateOne = 1;
	private final int stateTwo = 2;
	private final int stateThree = 3;
	private final int stateFour = 4;
	private final int stateFive = 5;
	private final int stateSix = 6;
	private final int stateSeven = 7;
	
	/**
	 * Set in onCreate; onBackPressed and onKeyDown use it to inflate a new layout on every
	 * navigation, so those paths need onCreate to have run first.
	 */
	LayoutInflater inflater;
	
	private Handler handler = new Handler();
	/**
	 * Both actions carry a curIndex extra: the show action is sent when the manager page (3) or
	 * the trade query page (7) opens, and the hide action is sent for every other page.
	 */
	static String showRefreshAction="SHOW_REFRESH_BUTTON";
	static String hideRefreshAction="HIDE_REFRESH_BUTTON";
	
	/**
	 * Holds this activity, assigned at the start of onCreate and used for dialogs, toasts and
	 * animation loading.
	 */
	Context context;
	//页面布局
	View mainView;		//第1页：电信代收
	View openAgencyView;
	View modifyPassView;//第5页：修改密码
	View dsPasswordView;//第4页：单笔代收密码设置
	View managerView;	//第3页：服务管理
	/**
	 * onBackPressed slides this view out when leaving page 6, so it must be assigned before the
	 * user presses back there.
	 */
	View modifyPassOutView;//过渡页		
	/**
	 * onBackPressed slides this view out when leaving page 7, so it must be assigned before the
	 * user presses back there.
	 */
	View managerOutView;//过渡页
	
	ProgressDialog progressDialog;
	
	//项目一级标签及子标签
	int currentIndex = 1;
	//恢复页号
	int	resumeState = -1;
	
	/**
	 * Starts at 0, so the day-quota dialog's hint reads 不超过0元 until the quota data have been set.
	 */
	int dayLimit=0;//单日限额
	int dayQuotaLeft = 0;
	String pendingMonthQuota = "";
	String pendingDayQuota = "";
	/**
	 * Reset to 1 every time the trade query page opens or the month is re-queried; it is sent to
	 * LoadRecordsTask as a string, so page 1 goes out as "1".
	 */
	int pageNumber = 1;
	String pageNumberText = "1";
	//月帐务查询
	List records = new ArrayList();
	TextView curMonthText;
	TextView monthSumText;
	TextView beginDateText;
	/**
	 * Stays null until showTradeQueryPage runs; the resumeState 2 branch of onKeyDown reads it,
	 * and that branch is only enabled by that page.
	 */
	Calendar calendar = null;
	/**
	 * Written as six digits, year then month (pattern yyyyMM); onKeyDown refuses to query while it
	 * is empty.
	 */
	String queryMonth = null;
	//页面滑动效果
	Animation slideInAnimation; 
	Animation slideOutAnimation; 
	/**
	 * Both check boxes are looked up again each time showManagerPage builds the manager layout.
	 */
	CheckBox dsPasswordCheckBox;
	CheckBox creditCheckBox;
	private LinearLayout logoutLayout;
	private LinearLayout dsPasswordLayout;
	private LinearLayout monthSetLayout;
	private LinearLayout daySetLayout;	
	private TextView dsPasswordText;
	private TextView accountText;
	TextView monthLeftText;
	TextView monthMaxText;
	TextView dayLeftText;
	TextView dayMaxText;
	ProgressBar monthProgressBar;
	TextView monthFeeText;
	ProgressBar dayProgressBar;
	TextView dayFeeText;
	
	/**
	 * May be null; the quota dialogs in onCreateDialog show "XX" for the account itself or any
	 * missing quota string.
	 */
	AccountInfo	accountInfo;
	
	/**
	 * The list and its footer pieces are looked up afresh by showTradeQueryPage, and the footer's
	 * load-next row gets a retry listener there.
	 */
	ListView recordList;//帐务信息列表
	View loadingFooter;
	TextView noResultText;
	LinearLayout loadingLayout;
	LinearLayout loadNextLayout;
	
	/**
	 * Holds the latest record query; onKeyDown cancels it before starting a new one, so a stale
	 * page cannot be appended to the cleared list.
	 */
	LoadRecordsTask queryTask;
	/**
	 * Replaced by a new QueryDataTask each time showManagerPage runs.
	 */
	QueryDataTask quotaTask;	
	ChangePasswordTask changePasswordTask;
	ChangeLimitTask changeLimitTask;	
	OpenAgencyTask openAgencyTask;
	OpenServiceTask openServiceTask;
	Button checkButton;
	ResetPasswordTask resetPasswordTask;
	CancelPasswordTask cancelPasswordTask;
	SendCodeTask sendCodeTask;	
	CancelTelecomTask cancelTelecomTask;
	PasswordSetTask passwordSetTask;
	
	/**
	 * Loaded in showTradeQueryPage and played on the date field by onKeyDown when no month is set.
	 */
	Animation shakeAnimation;
	
	/**
	 * Both listeners are created anew on each showManagerPage call and kept in fields, so the
	 * check box and its surrounding row hold the instances stored here.
	 */
	private View.OnClickListener dsPasswordClickListener;
	CompoundButton.OnCheckedChangeListener dsPasswordCheckListener;
	/**
	 * Created with this activity, so a chosen date can update calendar, queryMonth and
	 * beginDateText directly.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = 
		new	TradeDateSetListener(this);

	///////////////////////////////////////////////////////////////////////////
	//                              帐务列表适配器                           //
	///////////////////////////////////////////////////////////////////////////	
	BaseAdapter adapter = new TradeRecordAdapter(this);

	///////////////////////////////////////////////////////////////////////////
	//                              第7页：交易查询                          //
	///////////////////////////////////////////////////////////////////////////
	static void showTradeQueryPage(Main main){
		// Resets the query to the current month, page 1 and an empty list; resumeState 2 lets
		// onKeyDown re-run this month query, and currentIndex 7 makes back return to the manager
		// page.
		main.calendar = Calendar.getInstance();
		main.queryMonth = DateUtil.formatDate("yyyyMM", new Date());
		main.pageNumber = 1;
		main.pageNumberText = "1";
		main.records = new ArrayList();
		main.resumeState = 2;
		main.currentIndex = 7;
		main.sendBroadcast(new Intent(Main.showRefreshAction).putExtra("curIndex", main.currentIndex));
		
		//帐务列表及底部加载栏
		main.recordList = (ListView)main.findViewById(R.id.recordList);
		// The footer is inflated with the list as parent but not attached (false), so its layout
		// params resolve; the list shows it only through addFooterView.
		main.loadingFooter = ((LayoutInflater)main.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.loadingbar, main.recordList, false);
		main.loadNextLayout = (LinearLayout)main.loadingFooter.findViewById(R.id.layout_load_next);
		main.loadingLayout = (LinearLayout)main.loadingFooter.findViewById(R.id.layout_loading);
		main.noResultText = (TextView)main.loadingFooter.findViewById(R.id.text_no_result);
		// The footer is added before setAdapter, which older ListView versions require; the
		// adapter reads records through main.
		main.recordList.addFooterView(main.loadingFooter);
		main.recordList.setAdapter(main.adapter);
		
		//查询月份
		main.beginDateText = (TextView)main.findViewById(R.id.text_begin_date);
		main.calendar.add(Calendar.MONTH, 0);
		main.queryMonth = new SimpleDateFormat("yyyyMM").format(main.calendar.getTime());
		String month = new SimpleDateFormat("MM").format(main.calendar.getTime());
		String year = new SimpleDateFormat("yyyy").format(main.calendar.getTime());
		// The MM pattern keeps two digits, so the label reads, for example, 2024年03月, and the
		// header below repeats the same month.
		main.beginDateText.setText(year+"年"+month+"月");
		
		main.checkButton = (Button)main.findViewById(R.id.btn_check);
		// Uses main.context, which onCreate sets, so this page can only be built after onCreate.
		main.shakeAnimation = AnimationUtils.loadAnimation(main.context, R.anim.shake);
		main.curMonthText = (TextView)main.findViewById(R.id.tv_curMonth);
		main.monthSumText = (TextView)main.findViewById(R.id.tv_monthSum);
		main.curMonthText.setText(month+"月份电信代收总金额：");
		
		// All four listeners get main, so a tap on a record, the date field, the check button or
		// the retry row acts on the fields set above.
		main.recordList.setOnItemClickListener(new ItemClickListener(main));
		main.beginDateText.setOnClickListener(new ShowDetailDialogClickListener(main));
		main.checkButton.setOnClickListener(new MonthQueryClickListener(main));
		main.loadNextLayout.setOnClickListener(new RetryQueryClickListener(main));
		
		// The arguments are passed to the task as strings: month as yyyyMM, the page number as
		// text, and the mobile number held in AppConfig.mobileNo.
		main.queryTask = new LoadRecordsTask(main, (byte) 0);
		main.queryTask.execute(new String[] { main.queryMonth, main.pageNumber+"", AppConfig.mobileNo });
	}

	///////////////////////////////////////////////////////////////////////////
	//                              第6页：设置单笔代收密码                  //
	///////////////////////////////////////////////////////////////////////////
	static void showSetPasswordPage(Main main){
		// resumeState -1 turns off the onKeyDown refresh, and currentIndex 6 makes back go to the
		// modify-password page with key 1.
		main.resumeState = -1;
		main.currentIndex = 6;
		main.sendBroadcast(new Intent(Main.hideRefreshAction).putExtra("curIndex", main.currentIndex));
		EditText passEditText = (EditText)main.findViewById(R.id.et_password);
		EditText secondEditText = (EditText)main.findViewById(R.id.et_secondPassword);
		EditText cardEditText = (EditText)main.findViewById(R.id.et_card_no);
		EditText smsEditText = (EditText)main.findViewById(R.id.et_smsCode);
		Button sendButton = (Button)main.findViewById(R.id.btn_smsCode);
		// The SMS button is the only view here checked for null, so the layout must contain the OK
		// and cancel views and the four edit fields.
		if(sendButton != null){
			sendButton.setOnClickListener(new SendCodeClickListener(main));
		}
		TextView okButton = (TextView)main.findViewById(R.id.tv_ok);
		TextView cancelButton = (TextView)main.findViewById(R.id.tv_cancel);
		// The submit listener gets the card, password, repeated password and SMS fields together
		// and reads them when tapped.
		okButton.setOnClickListener(new PasswordSubmitClickListener(main,cardEditText,passEditText,secondEditText,smsEditText));
		cancelButton.setOnClickListener(new ModifyPasswordConfirmClickListener(main,cardEditText));
	}

	///////////////////////////////////////////////////////////////////////////
	//                   金额字符串取整数部分                                //
	///////////////////////////////////////////////////////////////////////////
	static int parseAmount(String value){
		// Keeps only the integer part of an amount string, so "12.50" gives 12 and "-3.7" gives
		// -3. A null value throws NullPointerException, and "" or ".5" throws NumberFormatException.
		return value.contains(".") ? Integer.valueOf(value.substring(0, value.indexOf("."))).intValue()
				: Integer.valueOf(value).intValue();
	}

	///////////////////////////////////////////////////////////////////////////
	//                              进入应用的第一个页面                               //
	//////////////////////////////////////////////////////////////////////////
	final void showApplyPage(){
		 // Page 1 falls into the else branch of onBackPressed, so back from here leaves the
		 // activity or defers to its parent.
		 this.resumeState = -1;
		 this.currentIndex = 1;
		this.sendBroadcast(new android.content.Intent(Main.hideRefreshAction).putExtra("curIndex", this.currentIndex));
		//协议
		CheckBox agreeChecked =(CheckBox) mainView.findViewById(R.id.cb_dxds);
		LinearLayout showAgreement = (LinearLayout)mainView.findViewById(R.id.layout_apply);
		TextView notOpenTipsText = (TextView)mainView.findViewById(R.id.tv_not_open_tips);
		//输入框
		EditText nameEditText = (EditText)mainView.findViewById(R.id.et_name);
		EditText cardEditText = (EditText)mainView.findViewById(R.id.et_card_no);
		 EditText smsEditText = (EditText)mainView.findViewById(R.id.et_smsCode);
		Button sendButton = (Button)mainView.findViewById(R.id.btn_smsCode);

		//读取未开通说明
		FileUtil.readCacheFile(this, "notOpenInformation.txt");
		// The tips text is a fixed string set in code.
		notOpenTipsText.setText("        电信代收是星河通信为方便用户使用云帆电子商务产品，而专门设计的一种便捷的付款方式。\n"
				+"        电信代收采用托收划扣的付款方式，其托收银行账户与您缴付云帆通信费用的银行账户相同。使用电信托收时，您的托收的银行账户需要有足够的余额，以免影响您的业务使用。");
		// The SMS code button of the apply form is wired to QueryTaskRetryListener with this
		// activity.
		sendButton.setOnClickListener(new QueryTaskRetryListener(this));
		
		final TextView submitTip = (TextView)mainView.findViewById(R.id.tv_submit);
		// The listener receives the agreement row and the check box, so checking the box can
		// change that row.
		agreeChecked.setOnCheckedChangeListener(new CheckBoxRevealListener(this,showAgreement,agreeChecked));
		// The submit link gets the card, name and SMS code fields and reads them on tap.
		submitTip.setOnClickListener(new SubmitBindingListener(this,cardEditText,nameEditText,smsEditText));
	}
	
	////////////////////////////////////////////////////////////////////////////
	//                       处理用户密码修改，注销业务第5页                    //
	////////////////////////////////////////////////////////////////////////////
    final void showModifyPassPage(int key) {
    	// currentIndex 5 makes back return to the single-payment password page (4's layout), and
    	// resumeState -1 turns off the key refresh.
    	this.resumeState =  -1;
    	this.currentIndex = 5;
		this.sendBroadcast(new android.content.Intent(Main.hideRefreshAction).putExtra("curIndex", this.currentIndex));

    	/************************修改密码&注销电信代收页面***********************/	    	
    	//修改或取消容器
    	final LinearLayout modifyLayout = (LinearLayout)this.findViewById(R.id.layout_modify);
    	final LinearLayout cancelLayout = (LinearLayout)this.findViewById(R.id.layout_cancel);
    	// Only key 1 shows the modify section; any other value shows the cancel section, and
    	// onBackPressed always passes 1.
    	if(1 == key){
    		modifyLayout.setVisibility(View.VISIBLE);
    		cancelLayout.setVisibility(View.GONE);
    	}else{
    		modifyLayout.setVisibility(View.GONE);
    		cancelLayout.setVisibility(View.VISIBLE);
    	}
    	/***********************修改电信代收密码页面组件*************************/
    	//忘记密码链接
    	final ImageView forgetLink = (ImageView)this.findViewById(R.id.iv_forgetPass);
    	//旧密码
    	final EditText oldEditText = (EditText)this.findViewById(R.id.et_oldPass);
    	//新密码
		final EditText newEditText = (EditText)this.findViewById(R.id.et_newPass);
    	//密码确认
		final EditText passEditText = (EditText)this.findViewById(R.id.et_secondNewPass);
    	//确定按钮
    	final TextView okButton = (TextView)this.findViewById(R.id.tv_modifyPass_ok);
    	//取消按钮
    	final TextView cancelButton = (TextView)this.findViewById(R.id.tv_modifyPass_cancel);
    	
    	/***********************取消电信代收页面组件*************************/
    	//用户身份确认证明：证件号
    	final EditText cardEditText = (EditText)findViewById(R.id.et_card_no);
    	//确定按钮
    	final TextView okCancelButton = (TextView)this.findViewById(R.id.tv_cancelPass_ok);
    	//取消按钮
    	final TextView cancelCancelButton = (TextView)this.findViewById(R.id.tv_cancelPass_cancel);    	
    	
    	/*******************修改电信代收密码页面添加点击行为****************************/

    	forgetLink.setOnClickListener(new ResetPasswordClickListener(this));
    	// The confirm listener receives the old, new and repeated password fields and checks them
    	// when tapped.
    	okButton.setOnClickListener(new ChangePasswordClickListener(this,oldEditText,newEditText,passEditText)); 
    	// The cancel listener gets only the old password field.
    	cancelButton.setOnClickListener(new PasswordConfirmClickListener(this,oldEditText));
    	
    	/****************************取消电信代收页面添加点击行为***********************************/
    	okCancelButton.setOnClickListener(new IdCardQueryClickListener(this,cardEditText));
        cancelCancelButton.setOnClickListener(new PasswordCancelClickListener(this,cardEditText));
	}

	///////////////////////////////////////////////////////////////////////////
	//                              第2页：开通代收                          //
	///////////////////////////////////////////////////////////////////////////
	static void showOpenAgencyPage(Main main, AgencyOpenResult info){
		// info must not be null, since its fields are copied straight into the form; back from
		// page 2 leaves the activity.
		main.resumeState = -1;
		main.currentIndex = 2;
		main.sendBroadcast(new Intent(Main.hideRefreshAction).putExtra("curIndex", main.currentIndex));
		EditText userNameEditText = (EditText)main.findViewById(R.id.et_username);
		EditText mobileEditText = (EditText)main.findViewById(R.id.et_mobile);
		EditText bankAccountEditText = (EditText)main.findViewById(R.id.et_bankAccount);
		TextView agreementText = (TextView)main.findViewById(R.id.tv_agreement);
		TextView okButton = (TextView)main.findViewById(R.id.tv_ok);
		TextView cancelButton = (TextView)main.findViewById(R.id.tv_cancel);
		CheckBox agreeCheckBox = (CheckBox)main.findViewById(R.id.cb_agree);
		// Bank user name, mobile number and bank card number are filled in from the open result,
		// and the agreement text gets the 开通说明 prefix.
		userNameEditText.setText(info.userNameInBank);
		mobileEditText.setText(info.mobileNo);
		bankAccountEditText.setText(info.bankCardNo);
		agreementText.setText("开通说明： " + info.agreement);
		// The OK listener receives the user name field and the agreement check box; cancel returns
		// through ReturnToMainListener.
		okButton.setOnClickListener(new ProtocolAgreeListener(main,userNameEditText,agreeCheckBox));
		cancelButton.setOnClickListener(new ReturnToMainListener(main));
	}

	///////////////////////////////////////////////////////////////////////////
	//                   显示额度使用进度及已用/剩余金额                     //
	///////////////////////////////////////////////////////////////////////////
	static void showQuotaProgress(String used, String left, String max, TextView feeText, ProgressBar progressBar){
		// Progress stays 0 when used or max is null or empty, as TextUtils.isEmpty treats both the
		// same.
		int progress;
		if(!TextUtils.isEmpty(used) && !TextUtils.isEmpty(max)){
			int usedValue;
			// Only the integer part of each amount is used, as in parseAmount; a non-numeric
			// string throws NumberFormatException here.
			if(used.contains(".")){
				usedValue = Integer.valueOf(used.substring(0, used.indexOf(".")));
			}else{
				usedValue = Integer.valueOf(used);
			}
			int maxValue;
			if(max.contains(".")){
				maxValue = Integer.valueOf(max.substring(0, max.indexOf(".")));
			}else{
				maxValue = Integer.valueOf(max);
			}
			// Integer percent: used "150.75" and max "1000" give 150*100/1000 = 15; max 0 gives 0
			// to avoid dividing by zero, a negative result becomes 0, and ProgressBar clamps
			// values above its maximum.
			progress = maxValue == 0 ? 0 : usedValue * 100 / maxValue <= 0 ? 0 : usedValue * 100 / maxValue;
		}else{
			progress = 0;
		}
		progressBar.setProgress(progress);
		// The text shows the raw strings, so "150.75" keeps its decimals even though the bar used
		// 150.
		feeText.setText("已使用" + used + "元/剩余" + left + "元");
	}
	
	///////////////////////////////////////////////////////////////////////////
	//                       处理服务管理页面业务第3页                      //
	//////////////////////////////////////////////////////////////////////////
    final void showManagerPage(){
    	// resumeState 1 makes any non-back key rebuild this page; currentIndex 3 makes back leave
    	// the activity.
    	this.resumeState =  1;
    	this.currentIndex =3;
		 this.sendBroadcast(new android.content.Intent(Main.showRefreshAction).putExtra("curIndex", this.currentIndex));

    	/*********************初始化页面*****************************************/
    	//注销代收
    	logoutLayout = (LinearLayout)findViewById(R.id.main_logout_layout);
    	//单笔代收密码
    	dsPasswordLayout = (LinearLayout)findViewById(R.id.main_pwd_layout);
    	//电信代收单笔代收额度
    	daySetLayout = (LinearLayout)findViewById(R.id.layout_daySet);
    	//电信代收月累计消费额度
    	monthSetLayout = (LinearLayout)findViewById(R.id.layout_monthSet);
    	//交易查询
    	LinearLayout tradeCheckLayout = (LinearLayout)findViewById(R.id.layout_tradeCheck);
    	
    	
    	// These fields are replaced on every call, because the manager layout is inflated anew
    	// each time this page is shown.
    	dsPasswordText = (TextView)findViewById(R.id.tv_ds_password);
    	this.creditCheckBox = (CheckBox)findViewById(R.id.cb_dxds_credit);
    	this.dsPasswordCheckBox = (CheckBox)findViewById(R.id.cb_ds_password);
    	//账户名称
    	accountText = (TextView)findViewById(R.id.main_account);
    	//月额度
    	monthLeftText = (TextView)findViewById(R.id.tv_monthLeft);
        monthMaxText = (TextView)this.findViewById(R.id.tv_monthMax);
        //日额度
        dayLeftText  = (TextView)this.findViewById(R.id.tv_dayLeft);
        dayMaxText   = (TextView)this.findViewById(R.id.tv_dayMax);
       //手机号码
       if(!TextUtils.isEmpty(AppConfig.mobileNo))
    	   accountText.setText(AppConfig.mobileNo);
       else
    	   accountText.setVisibility(View.GONE);
        
		// 月进度条
		monthProgressBar = (ProgressBar) findViewById(R.id.month_progress_horizontal);
		monthFeeText = (TextView) findViewById(R.id.month_fee);

		// 日进度条
		dayProgressBar = (ProgressBar) findViewById(R.id.day_progress_horizontal);
		dayFeeText = (TextView) findViewById(R.id.day_fee);
         
        // The month bar background, the day progress and the credit check box are reset before the
        // quota query is started.
        monthProgressBar.setBackgroundResource(R.drawable.progress_bg_n);
        dayProgressBar.setProgress(0);
        creditCheckBox.setChecked(false);
        
    	/**************************填充内容****************************************/        	
 		this.quotaTask = new QueryDataTask(this, 0);
		this.quotaTask.execute(new String[] { AppConfig.mobileNo });
	
		
		/**************************添加点击事件*************************************/	
		//注销代收
		logoutLayout.setOnClickListener(new RadioSelectDialogListener(this));
		creditCheckBox.setOnClickListener(new RadioSelectDialogAltListener(this));
		
		//单笔代收密码
		dsPasswordClickListener = new	PasswordSwitchClickListener(this);
		dsPasswordCheckListener = new PasswordSwitchCheckListener(this);
		dsPasswordCheckBox.setOnCheckedChangeListener(dsPasswordCheckListener);
		dsPasswordLayout.setOnClickListener(dsPasswordClickListener);
		
		
		//电信代收月累计消费额度
		monthSetLayout.setOnClickListener(new QueryClickListener(this));
		//电信代收单笔代收额度
		daySetLayout.setOnClickListener(new RefreshClickListener(this));		
		//交易查询
		tradeCheckLayout.setOnClickListener(new DetailViewClickListener(this));
    }
   

	///////////////////////////////////////////////////////////////////////////
	//                              第4页：单笔代收密码                             //
	//////////////////////////////////////////////////////////////////////////
	final void showDsPasswordPage(){
		// currentIndex 4 makes back return to the manager page; resumeState -1 turns off the key
		// refresh.
		this.resumeState =  -1;
    	this.currentIndex = 4;
		 this.sendBroadcast(new android.content.Intent(Main.hideRefreshAction).putExtra("curIndex", this.currentIndex));
		LinearLayout modifyPassLayout = (LinearLayout)findViewById(R.id.layout_modifyPass);
		LinearLayout cancelPassLayout = (LinearLayout)findViewById(R.id.layout_cancelPass);	
		// The modify and cancel rows get separate listeners with this activity.
		modifyPassLayout.setOnClickListener(new ModifyPasswordStep1ClickListener(this));
		cancelPassLayout.setOnClickListener(new ModifyPasswordStep2ClickListener(this));		
	}

	///////////////////////////////////////////////////////////////////////////
	//                              隐藏输入法面板                           //
	///////////////////////////////////////////////////////////////////////////
	static void hideSoftInput(Main main, View view){
		// A null view does nothing; otherwise the keyboard is hidden from that view's window with
		// no flags.
		if(view != null){
			((InputMethodManager)main.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * Each page number maps to the page before it: 7 and 4 go to the manager page, 6 goes to page
	 * 5 in modify mode, and 5 goes to page 4.
	 */
	@Override
	public void onBackPressed()
	{
		// A fresh layout is inflated and slides in while the old view slides out, and then the
		// page method rebinds everything.
		if(7 == this.currentIndex){
			//=======================服务管理===================================
	        this.managerView = inflater.inflate(R.layout.manager_act, null);
			//开始动画
	        this.managerView.startAnimation(this.slideInAnimation);
	        // managerOutView must already be assigned here, or this line throws
	        // NullPointerException.
	        this.managerOutView.startAnimation(this.slideOutAnimation);
	    	setContentView(this.managerView);
	    	//显示主页
	    	this.showManagerPage();
			
			
		}else if(6 == this.currentIndex){
			//====================修改单笔代收密码=========================
			this.modifyPassView = inflater.inflate(R.layout.modify_pass_act, null);
			//开始动画
			this.modifyPassView.startAnimation(this.slideInAnimation);
			// modifyPassOutView must already be assigned here, or this line throws
			// NullPointerException.
			this.modifyPassOutView.startAnimation(this.slideOutAnimation);
			setContentView(this.modifyPassView);
			this.showModifyPassPage(1);			
			
		}else if(5 == this.currentIndex){
			//=======================单笔代收===================================
			this.dsPasswordView = inflater.inflate(R.layout.ds_password_main, null);
			//开始动画
			this.dsPasswordView.startAnimation(this.slideInAnimation);
			// modifyPassView is assigned by the page-6 branch above; reaching page 5 another way
			// needs it set elsewhere.
			this.modifyPassView.startAnimation(this.slideOutAnimation);
			setContentView(this.dsPasswordView);
			this.showDsPasswordPage();
			
		}else if(4 == this.currentIndex){
			//=======================服务管理===================================
			this.managerView = inflater.inflate(R.layout.manager_act, null);
			//开始动画
			this.managerView.startAnimation(this.slideInAnimation);
			// dsPasswordView is assigned by the page-5 branch; from page 4 it must already hold
			// the page's view.
			this.dsPasswordView.startAnimation(this.slideOutAnimation);
			setContentView(this.managerView);
			this.showManagerPage();
			
		}else{
	    	//退出系统
	    	Activity parent = this.getParent();
	    	// When this activity is embedded in a parent activity, back goes to the parent;
	    	// otherwise the default behaviour finishes this one.
	    	if ( parent != null){
	    		parent.onBackPressed();
	    	}else{
	    		super.onBackPressed();
	    	}			
		}
	}
	
    /**
     * 应用入口调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mobileNo is set before any page is built, because showManagerPage and the trade query
        // read it.
        super.onCreate(savedInstanceState);
        
        // context must be set before the page methods run, since they load animations and dialogs
        // from it.
        this.context = this;
        
        // 获取界面布局方法
        this.inflater = LayoutInflater.from(this.context);
        
        //手机号码
        AppConfig.mobileNo = this.getIntent().getStringExtra("tele_MobileNo");
        
        // A missing extra becomes "", so later isEmpty checks and string building never see null.
        if(AppConfig.mobileNo == null){
        	AppConfig.mobileNo = "";
        }
        
        // The update check starts before any layout is set.
        UpdateHelper.checkUpdate(this);
        
        //，选择要加载的页面
        this.currentIndex = this.getIntent().getIntExtra("curIndex", 3);
        
        // Only 3 builds the manager page; any value other than 3 or 4, including 1, builds the
        // apply page.
        if(3 == this.currentIndex){
            this.managerView = inflater.inflate(R.layout.manager_act, null);
            setContentView(this.managerView);
            //显示主页
        	this.showManagerPage();
        	
        }else if(4 == this.currentIndex){//添加进入支付直接调用
        	 // Value 4 here is a payment entry, not page 4: no layout is set, and the order comes
        	 // from the order_info extra.
        	 PayAmountActivity.start(this,(PayOrderBto)getIntent().getSerializableExtra("order_info"));
        	 
        }else{
      
        mainView = inflater.inflate(R.layout.main, null);
        
        setContentView(mainView);
        //经办人信息录入
        this.showApplyPage();
        
        }
        
        // userProp is overwritten only when the extra is non-empty, so an earlier value is kept
        // otherwise.
        String prov = this.getIntent().getStringExtra("userProp");
      	if( !StringUtils.isEmpty(prov))
      		 AppConfig.userProp =prov;
        
        //滑动效果
          this.slideInAnimation = AnimationUtils.loadAnimation(this.context,
            R.anim.slide_in_right);//从右侧移入屏幕  
        // Loaded after the first page has been built and before any back press can use them.
        this.slideOutAnimation = AnimationUtils.loadAnimation(this.context,
            R.anim.slide_out_left);//向左移出屏幕  
    }
 
    /**
     * Dialog ids for showDialog; onCreateDialog switches on them, and each value from 1 to 7 is
     * distinct.
     */
    private final static int showDialog1= 1;//开通代收成功
    private final static int showDialog2= 2;//注销提示
    private final static int showDialog3= 3;//重置密码
    private final static int showDialog4= 4;//月额度
    private final static int showDialog5= 5;//单笔额度
    private final static int showDialog6= 6;
    private final static int showDialog7= 7;
    
    /**
     * With the legacy Activity dialog API, the framework calls this once per id and reuses the
     * result, so the fields and views bound here belong to the first build.
     */
    @Override
    public Dialog onCreateDialog(int id) {
	    // An id outside the cases below returns null.
	    Dialog dialog = null;
	    switch (id) {
	        // Cannot be cancelled, so the user must pick one of the two buttons.
	        case showDialog1:
	        	dialog = new AlertDialog.Builder(this.context)
	    			.setCancelable(false)        		
	                 .setIcon(R.drawable.alert_dialog_icon)
	                 .setTitle("信息")
	                 .setMessage(R.string.open_dxds_success)
	                 .setPositiveButton("确定",  new ShowDialogThenDismissListener(this))
	                 .setNegativeButton("取消", new ManagerDialogOkListener(this))
	                 .create();
	            break;
	        // Cannot be cancelled; confirm goes through SwitchToManagerListener and back goes
	        // through ShowDialog7Listener.
	        case showDialog6:
	        	dialog = new AlertDialog.Builder(this.context)
	    			.setCancelable(false)        		
	                 .setIcon(R.drawable.alert_dialog_icon)
	                 .setTitle("信息")
	                 .setMessage(R.string.no_pwd_tips)
	                 .setPositiveButton("确定",  new SwitchToManagerListener(this))
	                 .setNegativeButton("返回", new ShowDialog7Listener(this))
	                 .create();
	            break;	         
	        // Uses a custom-style dialog with a cancel listener, shown before its window is sized
	        // and filled.
	        case showDialog2:
	        	dialog = new Dialog(this.context,R.style.custom_dialog);
	        	dialog.setOnCancelListener(new DialogCancelListener(this));
	        	dialog.setTitle("");	        	
	        	dialog.show();
	        	Window dialogWindow2 = dialog.getWindow();
	        	WindowManager.LayoutParams  params = dialogWindow2.getAttributes();
	        	// Full width and wrapped height make the dialog span the screen width and fit its
	        	// content.
	        	params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        	params.width = WindowManager.LayoutParams.FILL_PARENT;
	        	dialogWindow2.setAttributes(params);
	            
	        	//自动弹出输入法面板
        		new Handler().postDelayed(new ToggleSoftInputRunnable(this), 500);        		

	        	// The content is set after show(), and every view is then looked up through this
	        	// dialog window.
	        	dialogWindow2.setContentView(R.layout.cancel_dxds_credit);
	        	//基本信息
	        	final EditText cardEditText = (EditText)dialogWindow2.findViewById(R.id.et_card_no);
	        	    	
	        	
	        	//提交按钮
	        	final TextView okCancelTelecomButton = (TextView)dialogWindow2.findViewById(R.id.tv_cancelDXDS_ok);
	        	// Submit and cancel share the card number field, and each listener gets this
	        	// activity.
	        	okCancelTelecomButton.setOnClickListener(new IdCardVerifyClickListener(this,cardEditText));

	        	//取消按钮
	        	final TextView cancelCancelTelecomButton = (TextView)dialogWindow2.findViewById(R.id.tv_cancelDXDS_cancel);
          cancelCancelTelecomButton.setOnClickListener(new DialogDismissClickListener(this,cardEditText));	        	

	            break;

	        // No cancel listener is set here, unlike ids 2, 3, 4 and 5.
	        case showDialog7:
	    	    dialog = new Dialog(this.context,R.style.custom_dialog);
	        	dialog.setTitle("");
	        	dialog.show();
	        	Window dialogWindow4 = dialog.getWindow();
	        	WindowManager.LayoutParams params4 = dialogWindow4.getAttributes();
	        	params4.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        	params4.width = WindowManager.LayoutParams.FILL_PARENT;
	        	dialogWindow4.setAttributes(params4);
	            
	        	//自动弹出输入法面板
        		new Handler().postDelayed(new FocusKeyboardRunnable(this), 500);           		
        		
        		
                dialogWindow4.setContentView(R.layout.set_password);
                
                //隐藏控件
				final LinearLayout smsCodeLayout = (LinearLayout)dialogWindow4.findViewById(R.id.setpwd_smscode_layout);
				// Uses the same set_password layout as id 3, but hides the SMS code row, so only
				// the two password fields are read.
				smsCodeLayout.setVisibility(View.GONE);
                
                final EditText passEditText = (EditText)dialogWindow4.findViewById(R.id.et_password);
            	final EditText secondEditText = (EditText)dialogWindow4.findViewById(R.id.et_second_password);
            	//提交按钮
            	final TextView okSetPassButton = (TextView)dialogWindow4.findViewById(R.id.tv_ok);
        	    // The confirm listener receives the password and repeated password fields.
        	    okSetPassButton.setOnClickListener(new PasswordConfirmListener(this,passEditText,secondEditText));

            	//取消按钮
            	final TextView cancelSetPassButton = (TextView)dialogWindow4.findViewById(R.id.tv_cancel);
            	// The cancel listener receives only the first password field.
            	cancelSetPassButton.setOnClickListener(new ShowDialog6ClickListener(this,passEditText));
	        	
	            break;
	        // Uses the full set_password layout, including the SMS row, plus the card number
	        // field.
	        case showDialog3:
	        	dialog = new Dialog(this.context,R.style.custom_dialog);
	        	dialog.setOnCancelListener(new PasswordCheckCancelListener(this));
	        	dialog.setTitle("");	        	
	        	dialog.show();
	        	Window dialogWindow5 = dialog.getWindow();
	        	WindowManager.LayoutParams  p5 = dialogWindow5.getAttributes();
	        	p5.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        	p5.width = WindowManager.LayoutParams.FILL_PARENT;
	        	dialogWindow5.setAttributes(p5);
	            
	        	//自动弹出输入法面板
        		new Handler().postDelayed(new ShowKeyboardRunnable(this), 500);         		

	        	dialogWindow5.setContentView(R.layout.set_password);

	        	final EditText passEditText5 = (EditText)dialogWindow5.findViewById(R.id.et_password);
	        	//用户身份确认证明：证件号
	        	final EditText cardEditText5= (EditText)dialogWindow5.findViewById(R.id.et_card_no);
	        	final EditText secondEditText5 = (EditText)dialogWindow5.findViewById(R.id.et_second_password);		
		        final EditText smsEditText5 = (EditText)dialogWindow5.findViewById(R.id.et_smsCode);
	        	final Button sendButton = (Button)dialogWindow5.findViewById(R.id.btn_smsCode);
	        	// The send button in this dialog reuses SendCodeClickListener, the same class the
	        	// page-6 form uses.
	        	sendButton.setOnClickListener(new SendCodeClickListener(this));
	        	
	        	//提交按钮
	        	final TextView okPassButton = (TextView)dialogWindow5.findViewById(R.id.tv_ok);
	        	// Submit gets password, card, repeated password and SMS fields, in that order.
	        	okPassButton.setOnClickListener(new PasswordSubmitListener(this,passEditText5,cardEditText5,secondEditText5,smsEditText5));

	        	//取消按钮
	        	final TextView cancelPassButton = (TextView)dialogWindow5.findViewById(R.id.tv_cancel);
	        	cancelPassButton.setOnClickListener(new PasswordCancelListener(this,passEditText5));		        	
	            
	            break;
	            
	        // Month quota dialog: it shows the current quota and hints the maximum from
	        // accountInfo.
	        case showDialog4:
	        	dialog = new Dialog(this.context,R.style.custom_dialog);
	        	dialog.setOnCancelListener(new MonthQuotaCancelListener(this));
	        	dialog.setTitle("");	        	
	        	dialog.show();
	        	Window dialogWindow = dialog.getWindow();
	        	WindowManager.LayoutParams  p2 = dialogWindow.getAttributes();
	        	p2.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        	p2.width = WindowManager.LayoutParams.FILL_PARENT;
	        	dialogWindow.setAttributes(p2);
	            
	            //自动弹出输入法面板
        		new Handler().postDelayed(new DelayedKeyboardRunnable(this), 500);         		
	        	dialogWindow.setContentView(R.layout.month_quota);
	        	
	        	final TextView curQuotaView = (TextView)dialogWindow.findViewById(R.id.month_cur_quota_value);
	        	final EditText quotaEditText = (EditText)dialogWindow.findViewById(R.id.et_monthMax);
	        	    	
	        	//用户身份确认证明：证件号
	        	final EditText cardEditText2 = (EditText)dialogWindow.findViewById(R.id.et_card_no);
	        	final EditText smsEditText2 = (EditText)dialogWindow.findViewById(R.id.et_smsCode);
	        	//短信重发
	        	final Button reSendButton = (Button)dialogWindow.findViewById(R.id.btn_smsCode);

	        	String curMonthQuotaString;
	        	// A null account or field shows "XX": with curMonthQuota "500" the text is 500元,
	        	// and with none it is XX元.
	        	if(this.accountInfo == null || this.accountInfo.curMonthQuota == null){
	        		curMonthQuotaString = "XX";
	        	}else{
	        		curMonthQuotaString = this.accountInfo.curMonthQuota;
	        	}
	        		
	        	String maxMonthQuotaString;
	        	if(this.accountInfo == null || this.accountInfo.maxMonthQuota == null){
	        		maxMonthQuotaString = "XX";
	        	}else{
	        		maxMonthQuotaString = this.accountInfo.maxMonthQuota;
	        	}
	        	
	        	curQuotaView.setText(curMonthQuotaString+"元");
	        	quotaEditText.setHint("不超过"+maxMonthQuotaString+"元");
	    		// The resend button gets TaskClickListener, and submit below receives the card,
	    		// quota and SMS fields.
	    		reSendButton.setOnClickListener(new TaskClickListener(this));
	        	//提交按钮
	        	final TextView comfirmButton = (TextView)dialogWindow.findViewById(R.id.tv_ok);
	        	comfirmButton.setOnClickListener(new AmountSubmitListener(this,cardEditText2,quotaEditText,smsEditText2));

	        	
	        	//取消按钮
	        	final TextView cancelButton9 = (TextView)dialogWindow.findViewById(R.id.tv_cancel);
	        	// Cancel receives the card field together with this activity.
	        	cancelButton9.setOnClickListener(new DismissDialogClickListener(this,cardEditText2));
	        	
	            break;
	            
	        // Day quota dialog: like id 4, but its hint comes from dayLimit instead of
	        // accountInfo.
	        case showDialog5:
	        	dialog = new Dialog(this.context,R.style.custom_dialog);
	        	dialog.setOnCancelListener(new DayQuotaCancelListener(this));
	        	dialog.setTitle("");	        	
	        	dialog.show();
	        	Window dialogWindow3 = dialog.getWindow();
	        	WindowManager.LayoutParams  p3 = dialogWindow3.getAttributes();
	        	p3.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        	p3.width = WindowManager.LayoutParams.FILL_PARENT;
	        	dialogWindow3.setAttributes(p3);
	            
	        	//自动弹出输入法面板
        		new Handler().postDelayed(new ToggleInputRunnable(this), 500);           		
	        	dialogWindow3.setContentView(R.layout.day_quota);
	        	
	        	final TextView cancelView = (TextView)dialogWindow3.findViewById(R.id.day_cur_quota_value);
	        	final EditText dayLimitEditText = (EditText)dialogWindow3.findViewById(R.id.et_dayMax);
	        	//用户身份确认证明：证件号
	        	final EditText cardEditText3 = (EditText)dialogWindow3.findViewById(R.id.et_card_no);
	        	final EditText smsEditText3 = (EditText)dialogWindow3.findViewById(R.id.et_smsCode);
	        	
	        	//短信重发
	        	final Button	sendTaskButton3 = (Button)dialogWindow3.findViewById(R.id.btn_smsCode);
	 
	        	//显示内容
	        	String curDayQuotaString;
	        	// Same "XX" rule as the month dialog, applied to curDayQuota.
	        	if(this.accountInfo == null || this.accountInfo.curDayQuota == null)
	        		curDayQuotaString = "XX";
	        	else
	        		curDayQuotaString = this.accountInfo.curDayQuota;
	        		
	        	cancelView.setText(curDayQuotaString+"元");
	        	// The current-quota view is tagged with dialog_cur_day_quota.
	        	cancelView.setTag("dialog_cur_day_quota");

	        	// The hint shows dayLimit, which QueryDataTask sets to the month's available quota.
	        	dayLimitEditText.setHint("不超过"+this.dayLimit+"元");
	        	// Resend uses QueryTaskClickListener; submit receives the card, limit and SMS
	        	// fields.
	        	sendTaskButton3.setOnClickListener(new QueryTaskClickListener(this));
	        	//提交按钮
	        	final TextView okDayButton = (TextView)dialogWindow3.findViewById(R.id.tv_ok);
	        	okDayButton.setOnClickListener(new SetLimitClickListener(this,cardEditText3,dayLimitEditText,smsEditText3));
	        	
	        	//取消按钮
	        	final TextView cnacelDayButton = (TextView)dialogWindow3.findViewById(R.id.tv_cancel);
	        	// Cancel receives the card field together with this activity.
	        	cnacelDayButton.setOnClickListener(new DismissKeyboardClickListener(this,cardEditText3));
	        	
	        	
	            break;
	    }
	    // Returned uncached for an unknown id; for known ids the framework keeps this instance.
	    return dialog;
	}
	
	///按键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
        // Back is routed to onBackPressed; any other key acts by resumeState, where 1 rebuilds the
        // manager page, 2 re-runs the month query, and anything else does nothing.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {//监控/拦截/屏蔽返回键   
        	
        	this.onBackPressed();
        	
        }else if(1 == this.resumeState) {//恢复管理页面
            	// The manager layout is re-inflated and rebound, which also starts a new quota
            	// query.
            	this.managerView = inflater.inflate(R.layout.manager_act, null);
            	setContentView(this.managerView);
            	//显示主页
            	this.showManagerPage();
        }else if(2 == this.resumeState){
            // Reads calendar, which is only set once the trade query page has been shown.
            String curMonthQuotaString = new SimpleDateFormat("MM").format(this.calendar.getTime());
            //显示内容
            this.curMonthText.setText(curMonthQuotaString+"月份电信代收总金额：");
            
            // An empty month shows a toast and shakes the date field instead of querying.
            if(StringUtils.isEmpty(this.queryMonth)){
            	Toast.makeText(this.context, "查询日期不能为空，请设置日期", Toast.LENGTH_LONG).show();
            	this.beginDateText.startAnimation(this.shakeAnimation);
            }else{
                	
            	//取消上一个查询
            	if(queryTask!=null)
                	queryTask.cancel(true);
            	
            	// Page, list and adapter are reset before the new task starts, so the list shows
            	// empty while loading.
            	this.pageNumber = 1;
            	this.records.clear();
            	this.adapter.notifyDataSetChanged();
            	
            	queryTask =  new LoadRecordsTask(this, (byte) 0);
        		// This call passes only the month and the page number.
        		queryTask.execute(new String[] { this.queryMonth,this.pageNumber+"" });                	
            }
        }
        // Always true, so every key is consumed, including ones this method does not handle.
        return true;   
    }



}
