/*
 * Shows managed dialog 7, then removes managed dialog 1 so Main builds it afresh the next time it
 * is shown.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class ShowDialogThenDismissListener
		implements DialogInterface.OnClickListener {
	final Main main;

	ShowDialogThenDismissListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.main.showDialog(7);
		this.main.removeDialog(1);
	}
}
