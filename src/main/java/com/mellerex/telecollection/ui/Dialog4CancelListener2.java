package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class Dialog4CancelListener2 implements DialogInterface.OnCancelListener {

    Dialog4CancelListener2(Main activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(4);
    }

    final Main activity;
}
