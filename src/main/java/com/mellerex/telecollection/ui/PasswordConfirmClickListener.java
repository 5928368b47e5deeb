/*
 * Returns from the modify-password page to a freshly inflated collection-password page, hiding the
 * keyboard for the password field first. The body matches PasswordCancelClickListener apart from
 * which field's keyboard is hidden.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

import com.mellerex.telecollection.R;

/**
 * 返回设置代收密码页面
 *
 */
final class PasswordConfirmClickListener implements View.OnClickListener {
    PasswordConfirmClickListener(Main main, EditText editText) {
        super();
        this.mainActivity = main;
        this.passwordField = editText;
    }

    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.passwordField);
        this.mainActivity.dsPasswordView = this.mainActivity.inflater.inflate(R.layout.ds_password_main, null);
        this.mainActivity.dsPasswordView.startAnimation(this.mainActivity.slideInAnimation);
        // modifyPassView must be set, since it is the page being animated out.
        this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.dsPasswordView);
        this.mainActivity.showDsPasswordPage();
    }

    private final Main      mainActivity;
    private final EditText passwordField;
}
