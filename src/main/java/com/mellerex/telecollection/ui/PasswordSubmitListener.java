package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class PasswordSubmitListener implements android.view.View.OnClickListener {

    PasswordSubmitListener(Main activity, EditText filed, EditText passwordField, EditText secondPasswordField, EditText fourField) {
        this.activity = activity;
        field = filed;
        passwordField2 = passwordField;
        secondPasswordField2 = secondPasswordField;
        fourField2 = fourField;
    }

    public final void onClick(View view) {
        Main.hideSoftInput(activity, field);
        String s = passwordField2.getText().toString().trim();
        String s1 = field.getText().toString().trim();
        String s2 = secondPasswordField2.getText().toString().trim();
        String s3 = fourField2.getText().toString().trim();
        if (StringUtils.isEmpty(s1))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u5bc6\u7801", 0).show();
        else if (StringUtils.isEmpty(s2))
            Toast.makeText(activity.context, "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801", 0).show();
        else if (StringUtils.isEmpty(s))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7", 0).show();
        else if (StringUtils.isEmpty(s3))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", 0).show();
        else if (!s1.equals(s2))
            Toast.makeText(activity.context, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", 0).show();
        else {
            activity.passwordSetTask = new PasswordSetTask(activity, (byte) 0);
            activity.passwordSetTask.execute(new String[] {
                    s, s1, s3, AppConfig.mobileNo
            });
        }
    }

    private final EditText field;
    private final EditText passwordField2;
    final Main activity;
    private final EditText secondPasswordField2;
    private final EditText fourField2;
}
