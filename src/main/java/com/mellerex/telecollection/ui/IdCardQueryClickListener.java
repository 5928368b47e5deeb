/*
 * Handles the ID-number submit button for cancelling the collection password. The task it starts
 * shows its own progress dialog. On resultCode "0" the task switches to the manager page;
 * otherwise it shows the server message in an alert.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

/**
 * 点击取消代收密码
 *
 */
final class IdCardQueryClickListener implements View.OnClickListener {
    IdCardQueryClickListener(Main main, EditText editText) {
        super();
        this.mainActivity = main;
        this.idCardField = editText;
    }

    /**
     * Starts CancelPasswordTask with the trimmed ID number; empty or all-space input only shows a
     * toast. The task is kept in cancelPasswordTask, which CancelPasswordCancelListener cancels.
     */
    @Override
    public final void onClick(View view) {
        Main.hideSoftInput(this.mainActivity, this.idCardField);
        String idcard = this.idCardField.getText().toString().trim();
        if (StringUtils.isEmpty(idcard)) {
            Toast.makeText(this.mainActivity.context, "请输入证件号", Toast.LENGTH_SHORT).show();
        } else {
            // The (byte) 0 argument selects the package-visible CancelPasswordTask constructor.
            this.mainActivity.cancelPasswordTask = new CancelPasswordTask(this.mainActivity, (byte) 0);
            // A two-element array makes doInBackground take the branch that passes
            // AppConfig.mobileNo as the last argument to verifySmsCode.
            this.mainActivity.cancelPasswordTask.execute(new String[]{
                                                       idcard, AppConfig.mobileNo
            });
        }
    }

    private final Main      mainActivity;
    private final EditText idCardField;
}
