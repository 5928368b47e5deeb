/*
 * Returns from the reset-password page to a new modify-password page in mode 1, hiding the
 * keyboard for the ID field first. The outgoing page is modifyPassOutView, which
 * ResetPasswordClickListener sets when it opens the reset page.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

import com.mellerex.telecollection.R;

/**
 * 从重置密码页面返回修改密码页面
 *
 */
final class ModifyPasswordConfirmClickListener implements View.OnClickListener {
	private final EditText idCardField;

	ModifyPasswordConfirmClickListener(Main main, EditText editText) {
        super();
        this.mainActivity = main;
        this.idCardField = editText;
    }

    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        this.mainActivity.modifyPassView = this.mainActivity.inflater.inflate(R.layout.modify_pass_act, null);
        this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideInAnimation);
        // Fails unless modifyPassOutView was set by an earlier reset-page switch.
        this.mainActivity.modifyPassOutView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.modifyPassView);
        // Mode 1 matches ModifyPasswordStep1ClickListener, so this path reaches the same page
        // state as step 1.
        this.mainActivity.showModifyPassPage(1);
    }

    private final Main mainActivity;
}
