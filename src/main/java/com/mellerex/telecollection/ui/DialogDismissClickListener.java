/*
 * Button handler for dialog 2. It hides the keyboard for the ID field and then removes dialog 2,
 * the same id that DialogCancelListener and a successful CancelTelecomTask remove.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

/**
 * 取消密码输入
 *
 */
final class DialogDismissClickListener implements View.OnClickListener {
    DialogDismissClickListener(Main main, EditText editText) {
        super();
        this.mainActivity = main;
        this.idCardField = editText;
    }

	@Override
	public final void onClick(View v) {
    	Main.hideSoftInput(this.mainActivity, this.idCardField);
    	this.mainActivity.removeDialog(2);
    }

	private final Main mainActivity;
    private final EditText idCardField;
}
