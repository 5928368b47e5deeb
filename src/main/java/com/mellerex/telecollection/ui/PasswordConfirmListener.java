/*
 * Checks that the password and its repeat are both filled in and identical, then starts a
 * PasswordSetTask with the password and the phone number from AppConfig. Each failure shows a
 * toast and leaves the dialog open. Unlike PasswordSubmitListener, it sends no ID number or SMS
 * code.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class PasswordConfirmListener implements android.view.View.OnClickListener {

    PasswordConfirmListener(Main activity, EditText passwordField, EditText secondPasswordField) {
        this.activity = activity;
        this.passwordField = passwordField;
        this.secondPasswordField = secondPasswordField;
    }

    public final void onClick(View view) {
        Main.hideSoftInput(activity, passwordField);
        String password = passwordField.getText().toString().trim();
        String secondPassword = secondPasswordField.getText().toString().trim();
        if (StringUtils.isEmpty(password))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_SHORT).show();
        else if (StringUtils.isEmpty(secondPassword))
            Toast.makeText(activity.context, "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801", Toast.LENGTH_SHORT).show();
        else if (!password.equals(secondPassword))
            Toast.makeText(activity.context, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", Toast.LENGTH_SHORT).show();
        else {
            // The slots are positional: ID number, password, SMS code, phone number; the ID and
            // code slots are sent empty here. The dialog is left open; this listener does not
            // remove it.
            activity.passwordSetTask = new PasswordSetTask(activity, (byte) 0);
            activity.passwordSetTask.execute(new String[] {
                    "", password, "", AppConfig.mobileNo
            });
        }
    }

    private final EditText secondPasswordField;
    final Main activity;
    private final EditText passwordField;
}
