package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

/**
 * 初始密码提交
 *
 */
final class PasswordSubmitClickListener implements View.OnClickListener {
    PasswordSubmitClickListener(Main main, EditText editText1, EditText editText2, EditText editText3, EditText editText4) {
        super();
        this.mainActivity = main;
        this.idCardField = editText1;
        this.passwordField = editText2;
        this.confirmPasswordField = editText3;
        this.smsCodeField = editText4;
    }

    /**
     * Validates the initial-password form and starts ResetPasswordTask only when every check
     * passes.
     */
    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        // A null field counts as empty and gets its toast. Values are not trimmed here, unlike the
        // other forms, so spaces count as input.
        String s1 = "";
        if (this.passwordField != null) {
            s1 = this.passwordField.getText().toString();
        }

        String s2 = "";
        if (this.confirmPasswordField != null) {
            s2 = this.confirmPasswordField.getText().toString();
        }

        String s3 = "";
        if (this.idCardField != null) {
            s3 = this.idCardField.getText().toString();
        }

        String s4 = "";
        if (this.smsCodeField != null) {
            s4 = this.smsCodeField.getText().toString();
        }

        // The order is password, confirmation, ID number, SMS code, then equality. It stops at the
        // first failure.
        if (StringUtils.isEmpty(s1)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u4EE3\u6536\u5BC6\u7801", 0).show();
            return;
        }

        if (StringUtils.isEmpty(s2)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u518D\u6B21\u8F93\u5165\u4EE3\u6536\u5BC6\u7801", 0).show();
            return;
        }

        if (StringUtils.isEmpty(s3)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u8BC1\u4EF6\u53F7", 0).show();
            return;
        }

        if (StringUtils.isEmpty(s4)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u77ED\u4FE1\u9A8C\u8BC1\u7801", 0).show();
            return;
        }

        if (!s1.equals(s2)) {
            Toast.makeText(this.mainActivity.context, "\u4E24\u6B21\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 0).show();
            return;
        } else {
            this.mainActivity.resetPasswordTask = new ResetPasswordTask(this.mainActivity, (byte) 0);
            // Argument order differs from field order: ID number, password, SMS code, then
            // AppConfig.mobileNo.
            this.mainActivity.resetPasswordTask.execute(new String[] {
                s3, s1, s4, AppConfig.mobileNo
            });
            return;
        }
    }

    private final Main      mainActivity;
    private final EditText idCardField;
    private final EditText passwordField;
    private final EditText confirmPasswordField;
    private final EditText smsCodeField;
}
