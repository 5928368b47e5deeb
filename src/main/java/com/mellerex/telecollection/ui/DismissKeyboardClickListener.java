/*
 * Click handler that hides the keyboard for the given field, then removes Main's managed dialog 5
 * so it is rebuilt when next shown.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.EditText;

final class DismissKeyboardClickListener
		implements View.OnClickListener {
	final Main main;
	private final EditText inputEdit;

	DismissKeyboardClickListener(Main main, EditText inputEdit) {
		this.main = main;
		this.inputEdit = inputEdit;
	}

	@Override
	public final void onClick(View view) {
		Main.hideSoftInput(this.main, this.inputEdit);
		this.main.removeDialog(5);
	}
}
