/*
 * On cancel, drops Main's managed dialog 4, so the next showDialog builds it anew instead of
 * reusing the cancelled instance.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class MonthQuotaCancelListener implements DialogInterface.OnCancelListener {

    MonthQuotaCancelListener(Main activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(4);
    }

    final Main activity;
}
