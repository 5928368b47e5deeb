/*
 * Closes Main's dialog 4 without submitting anything, hiding the keyboard from the ID-card field
 * first; removeDialog also discards the dialog's saved state.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

final class DismissDialogClickListener implements android.view.View.OnClickListener {

    DismissDialogClickListener(Main activity, EditText editText) {
        this.activity = activity;
        idCardField = editText;
    }

    public final void onClick(View view) {
        Main.hideSoftInput(activity, idCardField);
        activity.removeDialog(4);
    }

    final Main activity;
    private final EditText idCardField;
}
