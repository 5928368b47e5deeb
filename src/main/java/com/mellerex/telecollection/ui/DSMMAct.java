/*
 * Password menu screen with two rows that both open ModifyPassAct, passing int extra "type": 1
 * from the modify row and 2 from the cancel row.
 */
package com.mellerex.telecollection.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.mellerex.telecollection.R;

public class DSMMAct extends Activity implements View.OnClickListener{

	private LinearLayout modifyPassLayout;
	private LinearLayout cancelPassLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ds_password_main);
		
		modifyPassLayout = (LinearLayout)findViewById(R.id.layout_modifyPass);
		cancelPassLayout = (LinearLayout)findViewById(R.id.layout_cancelPass);
		
		modifyPassLayout.setOnClickListener(this);
		cancelPassLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Each handled row fills intent; the single startActivity after the switch launches it.
		Intent intent = null;
		switch(v.getId()){
		case R.id.layout_modifyPass:
			intent = new Intent(this,ModifyPassAct.class);
			intent.putExtra("type", 1);
			break;
		case R.id.layout_cancelPass:
			intent = new Intent(this,ModifyPassAct.class);
			intent.putExtra("type", 2);
			break;
		default:
			break;
		}
		startActivity(intent);
	}
	
}
