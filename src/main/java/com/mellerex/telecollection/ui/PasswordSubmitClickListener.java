/*
 * Validates the initial-password form and starts a ResetPasswordTask. Each of the four fields may
 * be null and is then read as "". Values are not trimmed, so spaces are compared and sent exactly
 * as typed. Checks run in order: password, confirmation, ID number, SMS code, and finally password
 * equals confirmation. The first failure shows a toast and returns.
 */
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
    PasswordSubmitClickListener(Main main, EditText idCardField, EditText passwordField, EditText confirmPasswordField, EditText smsCodeField) {
        super();
        this.mainActivity = main;
        this.idCardField = idCardField;
        this.passwordField = passwordField;
        this.confirmPasswordField = confirmPasswordField;
        this.smsCodeField = smsCodeField;
    }

    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        // The "" default makes a null field behave like an empty one, so the form stops at that
        // field's check.
        String password = "";
        if (this.passwordField != null) {
            password = this.passwordField.getText().toString();
        }

        String confirmPassword = "";
        if (this.confirmPasswordField != null) {
            confirmPassword = this.confirmPasswordField.getText().toString();
        }

        String idCard = "";
        if (this.idCardField != null) {
            idCard = this.idCardField.getText().toString();
        }

        String smsCode = "";
        if (this.smsCodeField != null) {
            smsCode = this.smsCodeField.getText().toString();
        }

        // The order of these checks decides which single message the user sees. For example, with
        // both the ID number and the SMS code empty, only the ID-number toast appears.
        if (StringUtils.isEmpty(password)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u4EE3\u6536\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u518D\u6B21\u8F93\u5165\u4EE3\u6536\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(idCard)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u8BC1\u4EF6\u53F7", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(smsCode)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u77ED\u4FE1\u9A8C\u8BC1\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        // Exact comparison of the untrimmed text, so "abc" and "abc " do not match.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(this.mainActivity.context, "\u4E24\u6B21\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The task is stored in resetPasswordTask before execute, so the activity can reach
            // the running instance.
            this.mainActivity.resetPasswordTask = new ResetPasswordTask(this.mainActivity, (byte) 0);
            // Argument order differs from field order: ID number, password, SMS code, then
            // AppConfig.mobileNo.
            this.mainActivity.resetPasswordTask.execute(new String[] {
                idCard, password, smsCode, AppConfig.mobileNo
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
