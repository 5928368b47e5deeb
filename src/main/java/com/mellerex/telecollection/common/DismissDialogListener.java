/*
 * Click listener that only dismisses its AlertDialog; the update prompts use it for the cancel
 * button when the update is optional.
 */
package com.mellerex.telecollection.common;

import android.app.AlertDialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {

    private final AlertDialog dialog;

    DismissDialogListener(AlertDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
