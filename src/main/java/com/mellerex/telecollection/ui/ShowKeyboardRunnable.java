package com.mellerex.telecollection.ui;

import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {

    ShowKeyboardRunnable(Main activity) {
        this.activity = activity;
    }

    public final void run() {
        ((InputMethodManager) activity.getSystemService("input_method")).toggleSoftInput(0, 2);
    }

    final Main activity;
}
