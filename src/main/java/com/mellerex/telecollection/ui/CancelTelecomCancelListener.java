package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class CancelTelecomCancelListener implements DialogInterface.OnCancelListener {
    CancelTelecomCancelListener(CancelTelecomTask task) {
        super();
        this.task = task;
    }

    /**
     * Cancels and clears cancelTelecomTask, so this task must be the one stored there.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.mainActivity.cancelTelecomTask.cancel(true);
        this.task.mainActivity.cancelTelecomTask = null;
    }

    private final CancelTelecomTask task;
}
