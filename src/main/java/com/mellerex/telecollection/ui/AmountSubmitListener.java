/*
 * Validates Main's quota-change dialog (dialog 4) and submits the new monthly quota. It compares
 * the typed amount with the maximum taken from the amount field's hint and requires an ID number
 * and an SMS code. When every check passes it stores the amount on Main, starts a ChangeLimitTask
 * and removes the dialog. Each failed check shows a short toast and leaves the dialog open for
 * correction.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellerex.telecollection.common.AppConfig;
import com.mellerex.telecollection.common.StringUtils;

final class AmountSubmitListener implements android.view.View.OnClickListener {

    AmountSubmitListener(Main activity, EditText idField, EditText amountField, EditText smsCodeField) {
        this.activity = activity;
        this.idField = idField;
        this.amountField = amountField;
        this.smsCodeField = smsCodeField;
    }

    public final void onClick(View view) {
        // The keyboard is hidden first so it does not cover the toast or stay up after the dialog
        // is removed.
        Main.hideSoftInput(activity, idField);
        // the hint of the amount field reads "不超过<maximum>元"; the bare maximum is between the words
        String maxText = amountField.getHint().toString().replace("\u4e0d\u8d85\u8fc7", "").replace("\u5143", "").trim();
        String amount = amountField.getText().toString().trim();
        if (amount == null || amount.equals("")) {
            Toast.makeText(activity.context, "\u8bf7\u5148\u8bbe\u7f6e\u989d\u5ea6\u503c", Toast.LENGTH_SHORT).show();
        } else {
            String idCard = idField.getText().toString().trim();
            String smsCode = smsCodeField.getText().toString().trim();
            double maxValue = 0;
            double amountValue = 0;
            // A value that fails to parse stays 0 and the exception is dropped. For example, a
            // hint maximum of 5000 with an entry of 6000 gives 5000 < 6000 and the over-limit
            // toast. An unparsable hint leaves the maximum at 0, so any positive amount is
            // rejected.
            try {
                maxValue = Double.parseDouble(maxText);
                amountValue = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
            }
            if (StringUtils.isEmpty(amount)) {
                if (activity.accountInfo.curMonthQuota == null)
                    amount = "";
                else
                    amount = activity.accountInfo.curMonthQuota;
            }
            // The checks run in a fixed order (ID number, SMS code, limit, amount) and only the
            // first failure is reported.
            if (StringUtils.isEmpty(idCard))
                Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u8bc1\u4ef6\u53f7", Toast.LENGTH_SHORT).show();
            else if (StringUtils.isEmpty(smsCode))
                Toast.makeText(activity.context, "\u8bf7\u8f93\u5165\u77ed\u4fe1\u9a8c\u8bc1\u7801", Toast.LENGTH_SHORT).show();
            else if (maxValue < amountValue)
                Toast.makeText(activity.context, (new StringBuilder("\u989d\u5ea6\u8bbe\u7f6e\u4e0d\u80fd\u8d85\u8fc7\u7cfb\u7edf\u6700\u5927\u503c")).append(maxText).append("\u5143\uff0c\u8bf7\u91cd\u65b0\u8bbe\u7f6e").toString(), Toast.LENGTH_SHORT).show();
            else if (StringUtils.isEmpty(amount))
                Toast.makeText(activity.context, "\u8bf7\u5148\u8bbe\u7f6e\u989d\u5ea6\u503c", Toast.LENGTH_SHORT).show();
            else {
                // Only the monthly quota changes here; the pending daily quota is set to empty.
                activity.pendingMonthQuota = amount;
                activity.pendingDayQuota = "";
                activity.changeLimitTask = new ChangeLimitTask(activity, (byte) 0);
                // The slots are positional: an empty first slot, then amount, ID number, SMS code
                // and the phone number from AppConfig.
                activity.changeLimitTask.execute(new String[] {
                        "", amount, idCard, smsCode, AppConfig.mobileNo
                });
                // Dialog 4 is removed as soon as the task starts, without waiting for its result.
                activity.removeDialog(4);
            }
        }
    }

    private final EditText amountField;
    final Main activity;
    private final EditText idField;
    private final EditText smsCodeField;
}
