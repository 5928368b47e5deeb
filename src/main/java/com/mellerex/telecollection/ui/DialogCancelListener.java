/*
 * Cancel handler that removes managed dialog 2, so the next showDialog(2) builds that dialog anew
 * through the activity.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 点击cancel监听
 *
 */
final class DialogCancelListener implements DialogInterface.OnCancelListener{
	DialogCancelListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.mainActivity.removeDialog(2);
    }

    private final Main mainActivity;
}
