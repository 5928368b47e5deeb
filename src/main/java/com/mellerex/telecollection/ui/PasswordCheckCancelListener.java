/*
 * Undoes a check on the collection-password checkbox when dialog 3 is cancelled, then removes
 * dialog 3.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

/**
 * 代收密码对话框取消监听，恢复复选框状态
 *
 */
final class PasswordCheckCancelListener implements DialogInterface.OnCancelListener{
	PasswordCheckCancelListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // The listener is detached before setChecked(false) so the reset does not fire
        // dsPasswordCheckListener, and it is reattached afterwards.
        this.mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(null);
        this.mainActivity.dsPasswordCheckBox.setChecked(false);
        this.mainActivity.dsPasswordCheckBox.setOnCheckedChangeListener(this.mainActivity.dsPasswordCheckListener);
        this.mainActivity.removeDialog(3);
    }

    private final Main mainActivity;
}
