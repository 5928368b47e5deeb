/*
 * Runnable that toggles the soft keyboard through the system InputMethodManager.
 */
package com.mellerex.telecollection.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * toggle可输入
 *
 */
final class ToggleSoftInputRunnable implements Runnable {
	ToggleSoftInputRunnable(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void run() {
        InputMethodManager inputmethodmanager = (InputMethodManager) this.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // No show flags are given. HIDE_NOT_ALWAYS means a keyboard shown with SHOW_FORCED is not
        // hidden by this toggle.
        inputmethodmanager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private final Main mainActivity;
}
