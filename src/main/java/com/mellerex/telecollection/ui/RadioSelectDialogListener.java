/*
 * Checks Main's creditCheckBox, which fires the box's change listener only if it was unchecked,
 * then shows managed dialog 2.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

final class RadioSelectDialogListener implements View.OnClickListener {
	final Main main;

	RadioSelectDialogListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		this.main.creditCheckBox.setChecked(true);
		this.main.showDialog(2);
	}
}
