package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 密码取消事件
 */
final class CancelPasswordCancelListener implements DialogInterface.OnCancelListener {
    CancelPasswordCancelListener(CancelPasswordTask task) {
        super();
        this.task = task;
    }

    /**
     * Cancels through cancelPasswordTask rather than through task, so cancelPasswordTask must hold
     * this task.
     * The dismiss check mirrors onPostExecute.
     */
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.mainActivity.cancelPasswordTask.cancel(true);
        if (!this.task.mainActivity.isFinishing() && this.task.mainActivity.progressDialog != null && this.task.mainActivity.progressDialog.isShowing()) {
            this.task.mainActivity.progressDialog.dismiss();
            this.task.mainActivity.progressDialog = null;
        }
    }

    private final CancelPasswordTask task;
}
