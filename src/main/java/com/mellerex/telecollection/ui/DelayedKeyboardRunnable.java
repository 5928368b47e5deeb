/*
 * Toggles the soft keyboard through Main's InputMethodManager when run; posting it defers the
 * toggle until the UI thread reaches it.
 */
package com.mellerex.telecollection.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class DelayedKeyboardRunnable implements Runnable {

    DelayedKeyboardRunnable(Main activity) {
        this.activity = activity;
    }

    public final void run() {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final Main activity;
}
