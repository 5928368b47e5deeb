package com.mellerex.telecollection.ui;

import android.view.inputmethod.InputMethodManager;

final class ToggleInputRunnable implements Runnable {
	final Main main;

	ToggleInputRunnable(Main main) {
		this.main = main;
	}

	@Override
	public final void run() {
		InputMethodManager inputManager = (InputMethodManager)this.main.getSystemService("input_method");
		// Flips the keyboard's visibility. The hide flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
		inputManager.toggleSoftInput(0, 2);
	}
}
