/*
 * Inflates a fresh R.layout.main on each click, makes it Main's content and shows the apply page,
 * replacing the previous view objects.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

final class ReturnToMainListener implements View.OnClickListener {
	final Main main;

	ReturnToMainListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(View view) {
		this.main.mainView = this.main.inflater.inflate(R.layout.main, null);
		this.main.setContentView(this.main.mainView);
		this.main.showApplyPage();
	}
}
