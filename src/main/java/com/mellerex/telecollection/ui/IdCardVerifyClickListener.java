package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

/**
 *点击输入证件号按钮
 */
final class IdCardVerifyClickListener implements View.OnClickListener {
	private final EditText idCardField;

	IdCardVerifyClickListener(Main main, EditText editText) {
        super();
        this.mainActivity = main;
        this.idCardField = editText;
    }

    /**
     * Starts CancelTelecomTask with the trimmed ID number; empty or all-space input only shows a
     * toast. The task is kept in cancelTelecomTask, which CancelTelecomCancelListener cancels and
     * clears.
     */
    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        String idcard = this.idCardField.getText().toString().trim();
        if (StringUtils.isEmpty(idcard)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u8BC1\u4EF6\u53F7", Toast.LENGTH_SHORT).show();
        } else {
        	this.mainActivity.cancelTelecomTask = new CancelTelecomTask(this.mainActivity, (byte) 0);
            this.mainActivity.cancelTelecomTask.execute(new String[]{
                idcard, AppConfig.mobileNo
            });
        }
    }

    private final Main      mainActivity;
}
