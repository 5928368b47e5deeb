/*
 * Dialog button handler that shows Main's managed dialog 7, whatever button index it receives.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class ShowDialog7Listener
		implements DialogInterface.OnClickListener {
	final Main main;

	ShowDialog7Listener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.main.showDialog(7);
	}
}
