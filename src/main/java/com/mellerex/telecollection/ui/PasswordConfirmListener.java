package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class PasswordConfirmListener implements android.view.View.OnClickListener {

    PasswordConfirmListener(Main activity, EditText passwordField, EditText flagField) {
        this.activity = activity;
        this.passwordField = passwordField;
        field = flagField;
    }

    public final void onClick(View view) {
        Main.hideSoftInput(activity, passwordField);
        String s = passwordField.getText().toString().trim();
        String s1 = field.getText().toString().trim();
        if (StringUtils.isEmpty(s))
            Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u5bc6\u7801", 0).show();
        else if (StringUtils.isEmpty(s1))
            Toast.makeText(activity.context, "\u8bf7\u518d\u6b21\u8f93\u5165\u5bc6\u7801", 0).show();
        else if (!s.equals(s1))
            Toast.makeText(activity.context, "\u4e24\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165", 0).show();
        else {
            activity.passwordSetTask = new PasswordSetTask(activity, (byte) 0);
            activity.passwordSetTask.execute(new String[] {
                    "", s, "", AppConfig.mobileNo
            });
        }
    }

    private final EditText field;
    final Main activity;
    private final EditText passwordField;
}
