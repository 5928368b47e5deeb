package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

/**
 * Validates the change-password form and starts ChangePasswordTask only when every check passes.
 */
final class ChangePasswordClickListener implements View.OnClickListener {
    ChangePasswordClickListener(Main main, EditText editText1, EditText editText2, EditText editText3) {
        super();
        this.mainActivity = main;
        this.originalPasswordField = editText1;
        this.newPasswordField = editText2;
        this.confirmPasswordField = editText3;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden first, so it closes even when a toast stops the submit.
        Main.hideSoftInput(this.mainActivity, this.originalPasswordField);
        String s1 = this.originalPasswordField.getText().toString().trim();
        String s2 = this.newPasswordField.getText().toString().trim();
        String s3 = this.confirmPasswordField.getText().toString().trim();
        // Trimmed input is checked in field order and stops at the first failure, so one click
        // shows one toast. Input of only spaces counts as empty.
        if (StringUtils.isEmpty(s1)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u539F\u4EE3\u6536\u5BC6\u7801", 0).show();
            return;
        }

        if (StringUtils.isEmpty(s2)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u65B0\u4EE3\u6536\u5BC6\u7801", 0).show();
            return;
        }

        if (StringUtils.isEmpty(s3)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u518D\u6B21\u8F93\u5165\u65B0\u4EE3\u6536\u5BC6\u7801", 0).show();
            return;
        }

        if (!s2.equals(s3)) {
            Toast.makeText(this.mainActivity.context, "\u4E24\u6B21\u65B0\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", 0).show();
            return;
        } else {
            this.mainActivity.changePasswordTask = new ChangePasswordTask(this.mainActivity, (byte) 0);
            // Task arguments are the original password, the new password, then
            // AppConfig.mobileNo.
            this.mainActivity.changePasswordTask.execute(new String[]{
                                                     s1, s2, AppConfig.mobileNo
            });
            return;
        }
    }

    private final Main      mainActivity;
    private final EditText originalPasswordField;
    private final EditText newPasswordField;
    private final EditText confirmPasswordField;
}
