/*
 * Click handler whose onClick has an empty body, so a click on its view has no effect.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

/**
 * 不做任何处理的点击监听
 *
 */
final class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(ManagerAct act) {
		this.activity = act;
	}
	
	final ManagerAct activity;

	@Override
	public void onClick(View v) {
	}
}
