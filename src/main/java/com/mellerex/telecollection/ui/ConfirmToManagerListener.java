/*
 * Dialog button handler that opens ManagerAct from ConfirmAct; the button index is ignored, so
 * every button wired to it behaves alike.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;
import android.content.Intent;

final class ConfirmToManagerListener implements DialogInterface.OnClickListener {
	final ConfirmAct confirmAct;

	ConfirmToManagerListener(ConfirmAct confirmAct) {
		this.confirmAct = confirmAct;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(this.confirmAct, ManagerAct.class);
		this.confirmAct.startActivity(intent);
	}
}
