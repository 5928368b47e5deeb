package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class Dialog5CancelListener2 implements DialogInterface.OnCancelListener {

    Dialog5CancelListener2(Main activity) {
        this.activity = activity;
    }

    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(5);
    }

    final Main activity;
}
