/*
 * Screen listing bill records for a month, paged with a list footer holding load-next, loading and
 * no-result views. onCreate builds the list, sets the date label to the previous month, wires
 * click listeners for items, the date label, the check button and load-next, then starts a
 * DetailLoadTask. queryRecords supplies locally built results chosen by the activity's pageNo.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.DateUtil;
import com.mellerex.telecollection.model.BillRecord;
import com.mellerex.telecollection.model.RecordQueryResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DXDSDetailAct extends Activity{
	Context context;
	TextView beginDateText;
	private ListView recordList;

	LayoutInflater layoutInflater;
	/**
	 * Page read by queryRecords; it starts at 1, which returns the sample page.
	 */
	int pageNo = 1;
	String queryType = "1";
	TextView noResultText;
	Animation shakeAnimation;
	Calendar calendar = Calendar.getInstance();
	
	private Button checkButton;

	/**
	 * Starts as the current month in yyyyMM; onCreate replaces it with the previous month.
	 */
	String monthStr = DateUtil.formatDate("yyyyMM", new Date());
	
	List records = new ArrayList();
	BaseAdapter adapter = new RecordAdapter(this);
	DatePickerDialog.OnDateSetListener beginDateSetListener = new DateSetListener(this);
	
	View footerView;
	LinearLayout loadNextLayout;
	LinearLayout loadingLayout;
	DetailLoadTask loadTask;

	// 本地模拟的记录数据：第一页返回12条记录，之后返回没有更多记录
	static RecordQueryResult queryRecords(DXDSDetailAct act) {
		RecordQueryResult result = new RecordQueryResult();
		// Any pageNo below 2, including 0 or negatives, gets the sample page: page and total
		// counts are both "3" and all 12 records share the same time, amount and merchant.
		if (act.pageNo < 2) {
			result.pageCount = "3";
			result.totalCount = "3";
			result.resultCode = "0";
			result.resultMessage = "";
			List list = new ArrayList();
			for (int index = 0; index < 12; index++) {
				BillRecord record = new BillRecord();
				record.recordTime = "20111118112023";
				record.amount = "10000";
				record.merchantName = "商户";
				list.add(record);
			}
			result.records = list;
			return result;
		}
		// Later pages keep the result's defaults: an empty records list and "" counts.
		result.resultCode = "-1";
		result.resultMessage = "没有过多记录";
		return result;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dxds_detail_act);
		this.context = this;
		layoutInflater = LayoutInflater.from(context);
		
		recordList = ((ListView) findViewById(R.id.recordList));
		
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = mInflater.inflate(R.layout.loadingbar, recordList,
				false);
		loadNextLayout = ((LinearLayout) footerView
				.findViewById(R.id.layout_load_next));
		loadingLayout = ((LinearLayout) footerView.findViewById(R.id.layout_loading));
		noResultText = (TextView) footerView.findViewById(R.id.text_no_result);

		// The footer is added before setAdapter, which older ListView versions require for a
		// footer to appear.
		recordList.addFooterView(footerView);
		recordList.setAdapter(adapter);

		beginDateText = (TextView) findViewById(R.id.text_begin_date);
		// Stepping back one month also rolls the year, so January yields December of the previous
		// year in both monthStr and the label.
		calendar.add(Calendar.MONTH, -1);
		monthStr = new SimpleDateFormat("yyyyMM").format(calendar.getTime());
		String month = new SimpleDateFormat("MM").format(calendar.getTime());
		String year = new SimpleDateFormat("yyyy").format(calendar.getTime());
		beginDateText.setText(year + "年" + month + "月");

		checkButton = (Button) findViewById(R.id.btn_check);

		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

		recordList.setOnItemClickListener(new DetailItemClickListener(this));
		beginDateText.setOnClickListener(new DetailDialogClickListener(this));
		checkButton.setOnClickListener(new DetailQueryClickListener(this));
		loadNextLayout.setOnClickListener(new DetailLoadNextClickListener(this));

		loadTask = new DetailLoadTask(this, (byte) 0);
		loadTask.execute();
	}

	
}
