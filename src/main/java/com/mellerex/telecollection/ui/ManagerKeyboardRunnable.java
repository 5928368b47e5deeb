/*
 * Runnable for ManagerAct that toggles the soft keyboard through InputMethodManager. It toggles
 * rather than shows, so running it twice puts the keyboard back in its first state, and it should
 * be posted once per wanted change.
 */
package com.mellerex.telecollection.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 切换软键盘显示
 *
 */
final class ManagerKeyboardRunnable implements Runnable {

	ManagerKeyboardRunnable(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void run() {
		InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard: it shows it if hidden and hides it if shown.
		// HIDE_NOT_ALWAYS leaves a forced keyboard open.
		inputMethodManager.toggleSoftInput(0, 
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

}
