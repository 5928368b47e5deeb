/*
 * Replaces Main's content with a freshly inflated manager layout, starting its slide-in and the
 * open-agency view's slide-out before the swap, then has Main fill the manager page.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

import com.mellerex.telecollection.R;

final class SwitchToManagerListener
		implements DialogInterface.OnClickListener {
	final Main main;

	SwitchToManagerListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.main.managerView = this.main.inflater.inflate(R.layout.manager_act, null);
		this.main.managerView.startAnimation(this.main.slideInAnimation);
		this.main.openAgencyView.startAnimation(this.main.slideOutAnimation);
		this.main.setContentView(this.main.managerView);
		this.main.showManagerPage();
	}
}
