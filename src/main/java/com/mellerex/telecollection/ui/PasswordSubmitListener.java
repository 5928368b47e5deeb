/*
 * Validates Main's full password-setting form (password, repeat, ID number and SMS code) and
 * starts a PasswordSetTask when everything passes. The checks run in a fixed order and only the
 * first failure appears as a toast, so an empty password is reported before a mismatch. Equality
 * is tested last, once all four fields are known to be non-empty.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class PasswordSubmitListener implements android.view.View.OnClickListener {

    PasswordSubmitListener(Main activity, EditText passwordField, EditText idCardField, EditText secondPasswordField, EditText smsCodeField) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.idCardField = idCardField;
        this.secondPasswordField = secondPasswordField;
        this.smsCodeField = smsCodeField;
    }

    public final void onClick(View view) {
        // The keyboard is hidden before validation so the toast is not covered.
        Main.hideSoftInput(activity, passwordField);
        String idCard = idCardField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        String secondPassword = secondPasswordField.getText().toString().trim();
        String smsCode = smsCodeField.getText().toString().trim();
        if (StringUtils.isEmpty(password))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_SHORT).show();
        else if (StringUtils.isEmpty(secondPassword))
            Toast.makeText(activity.context, "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_SHORT).show();
        else if (StringUtils.isEmpty(idCard))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7", Toast.LENGTH_SHORT).show();
        else if (StringUtils.isEmpty(smsCode))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();
        else if (!password.equals(secondPassword))
            Toast.makeText(activity.context, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
        else {
            // Same argument order as PasswordConfirmListener, but with the ID number and SMS code
            // filled; the task is kept on Main in passwordSetTask.
            activity.passwordSetTask = new PasswordSetTask(activity, (byte) 0);
            activity.passwordSetTask.execute(new String[] {
                    idCard, password, smsCode, AppConfig.mobileNo
            });
        }
    }

    private final EditText passwordField;
    private final EditText idCardField;
    final Main activity;
    private final EditText secondPasswordField;
    private final EditText smsCodeField;
}
