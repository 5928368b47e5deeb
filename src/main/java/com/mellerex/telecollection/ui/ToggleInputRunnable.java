/*
 * Runnable that toggles the soft keyboard through Main's input method service; the HIDE_NOT_ALWAYS
 * flag keeps the toggle from hiding a keyboard the user opened explicitly.
 */
package com.mellerex.telecollection.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ToggleInputRunnable implements Runnable {
	final Main main;

	ToggleInputRunnable(Main main) {
		this.main = main;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager)this.main.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flips the keyboard's visibility.
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
