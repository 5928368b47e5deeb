/*
 * Leaves the modify-password page for a freshly inflated collection-password page, hiding the
 * keyboard for the ID field first. The body matches PasswordConfirmClickListener apart from which
 * field's keyboard is hidden.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

import com.mellerex.telecollection.R;

/**
 * 取消设置代收密码
 *
 */
final class PasswordCancelClickListener implements View.OnClickListener {
	private final EditText idCardField;

	PasswordCancelClickListener(Main main, EditText editText) {
		super();
		this.mainActivity = main;
		this.idCardField = editText;
	}

	@Override
	public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        this.mainActivity.dsPasswordView = this.mainActivity.inflater.inflate(R.layout.ds_password_main, null);
        this.mainActivity.dsPasswordView.startAnimation(this.mainActivity.slideInAnimation);
        // modifyPassView must be set, since it is the page being animated out.
        this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.dsPasswordView);
        this.mainActivity.showDsPasswordPage();
    }

    private final Main      mainActivity;
}
