/*
 * On cancel, drops Main's managed dialog 5, so the next showDialog builds it anew instead of
 * reusing the cancelled instance.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class DayQuotaCancelListener implements DialogInterface.OnCancelListener {

    DayQuotaCancelListener(Main activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(5);
    }

    final Main activity;
}
