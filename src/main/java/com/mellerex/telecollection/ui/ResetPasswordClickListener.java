/*
 * Opens the reset-password page from the modify-password page. The new page is stored in
 * modifyPassOutView, which ModifyPasswordConfirmClickListener later animates out on the way back.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

/**
 * 重置密码
 *
 */
final class ResetPasswordClickListener implements View.OnClickListener {
    ResetPasswordClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.modifyPassOutView = this.mainActivity.inflater.inflate(R.layout.reset_pass_act, null);
        this.mainActivity.modifyPassOutView.startAnimation(this.mainActivity.slideInAnimation);
        // modifyPassView must be set, since it is the page being animated out.
        this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.modifyPassOutView);
        Main.showSetPasswordPage(this.mainActivity);
    }

    private final Main mainActivity;
}
