/*
 * Cancel handler that dismisses the dialog and finishes the activity behind it, so cancelling the
 * non-optional update prompt also leaves the screen.
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    private final Activity activity;

    FinishOnCancelListener(Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        activity.finish();
    }
}
