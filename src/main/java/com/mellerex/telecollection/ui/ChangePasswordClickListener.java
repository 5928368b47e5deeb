/*
 * Validates the change-password form and starts the password change. The three fields are read and
 * trimmed, then checked in order: original, new, confirmation, and finally new equals
 * confirmation. The first failing check shows a toast and returns. Only a fully valid form creates
 * a ChangePasswordTask, stores it in mainActivity.changePasswordTask and executes it.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class ChangePasswordClickListener implements View.OnClickListener {
    ChangePasswordClickListener(Main main, EditText originalPasswordField, EditText newPasswordField, EditText confirmPasswordField) {
        super();
        this.mainActivity = main;
        this.originalPasswordField = originalPasswordField;
        this.newPasswordField = newPasswordField;
        this.confirmPasswordField = confirmPasswordField;
    }

    @Override
    public final void onClick(View view) {
        // Runs before any validation, so the keyboard is hidden on every click, including rejected
        // ones.
        Main.hideSoftInput(this.mainActivity, this.originalPasswordField);
        // Trimming makes an all-space entry count as empty, and surrounding spaces are never sent;
        // for example " ab " is sent as "ab".
        String originalPassword = this.originalPasswordField.getText().toString().trim();
        String newPassword = this.newPasswordField.getText().toString().trim();
        String confirmPassword = this.confirmPasswordField.getText().toString().trim();
        if (StringUtils.isEmpty(originalPassword)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u539F\u4EE3\u6536\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(newPassword)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u8F93\u5165\u65B0\u4EE3\u6536\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(confirmPassword)) {
            Toast.makeText(this.mainActivity.context, "\u8BF7\u518D\u6B21\u8F93\u5165\u65B0\u4EE3\u6536\u5BC6\u7801", Toast.LENGTH_SHORT).show();
            return;
        }

        // The comparison uses the trimmed values, so "abc " and "abc" count as the same password.
        if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this.mainActivity.context, "\u4E24\u6B21\u65B0\u5BC6\u7801\u4E0D\u4E00\u81F4\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // The task is stored on the activity before execute, so other code can reach the
            // running instance through changePasswordTask.
            this.mainActivity.changePasswordTask = new ChangePasswordTask(this.mainActivity, (byte) 0);
            // Task arguments are the original password, the new password, then
            // AppConfig.mobileNo.
            this.mainActivity.changePasswordTask.execute(new String[]{
                                                     originalPassword, newPassword, AppConfig.mobileNo
            });
            return;
        }
    }

    private final Main      mainActivity;
    private final EditText originalPasswordField;
    private final EditText newPasswordField;
    private final EditText confirmPasswordField;
}
