/*
 * Switches Main from dialog 7 to dialog 6, hiding the keyboard from the password field first.
 * Removing dialog 7 discards its state rather than keeping it for the next showDialog(7).
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

final class ShowDialog6ClickListener implements android.view.View.OnClickListener {

    ShowDialog6ClickListener(Main activity, EditText editText) {
        this.activity = activity;
        passwordField = editText;
    }

    public final void onClick(View view) {
        Main.hideSoftInput(activity, passwordField);
        activity.showDialog(6);
        activity.removeDialog(7);
    }

    final Main activity;
    private final EditText passwordField;
}
