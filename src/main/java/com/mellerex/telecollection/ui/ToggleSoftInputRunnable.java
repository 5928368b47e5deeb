package com.mellerex.telecollection.ui;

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

    /**
     * Toggles rather than shows, so running it while the keyboard is open closes it.
     */
    @Override
    public final void run() {
        InputMethodManager inputmethodmanager = (InputMethodManager) this.mainActivity.getSystemService("input_method");
        inputmethodmanager.toggleSoftInput(0, 2);
    }

    private final Main mainActivity;
}
