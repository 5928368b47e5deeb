/*
 * Cancels Main's password dialog 3 and unchecks dsPasswordCheckBox so the box matches the
 * abandoned setting.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

final class PasswordCancelListener implements android.view.View.OnClickListener {

    PasswordCancelListener(Main activity, EditText passwordField) {
        this.activity = activity;
        this.passwordField = passwordField;
    }

    public final void onClick(View view) {
        // The listener is detached while unchecking so setChecked(false) does not fire
        // dsPasswordCheckListener. It is then reattached for later user taps.
        activity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
        activity.dsPasswordCheckBox.setChecked(false);
        activity.dsPasswordCheckBox.setOnCheckedChangeListener(activity.dsPasswordCheckListener);
        Main.hideSoftInput(activity, passwordField);
        activity.removeDialog(3);
    }

    final Main activity;
    private final EditText passwordField;
}
