/*
 * Shows a hidden layout once its check box becomes checked, then makes the box unclickable and
 * detaches this listener, so the user cannot undo the reveal.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

final class CheckBoxRevealListener
		implements CompoundButton.OnCheckedChangeListener {
	final Main main;
	private final CheckBox checkBox;
	private final LinearLayout layout;

	CheckBoxRevealListener(Main main, LinearLayout layout, CheckBox checkBox) {
		this.main = main;
		this.layout = layout;
		this.checkBox = checkBox;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
		if (isChecked) {
			this.layout.setVisibility(View.VISIBLE);
			this.checkBox.setClickable(false);
			// With no listener attached, later setChecked calls on the box no longer run this
			// code.
			this.checkBox.setOnCheckedChangeListener(null);
		}
	}
}
