/*
 * Checkbox listener for the collection-password switch. Checking the box shows dialog 3.
 * Unchecking it replaces managerView with a freshly inflated collection-password page and calls
 * showDsPasswordPage.
 */
package com.mellerex.telecollection.ui;

import android.widget.CompoundButton;

import com.mellerex.telecollection.R;

/**
 * 设置代收密码切换监听
 *
 */
final class PasswordSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    PasswordSwitchCheckListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean flag) {
        // A check that dialog 3 then cancels is undone by PasswordCheckCancelListener, which
        // detaches dsPasswordCheckListener first so the reset does not reach this else branch.
        if (flag) {
            this.mainActivity.showDialog(3);
        } else {
            this.mainActivity.dsPasswordView = this.mainActivity.inflater.inflate(R.layout.ds_password_main, null);
            this.mainActivity.dsPasswordView.startAnimation(this.mainActivity.slideInAnimation);
            this.mainActivity.managerView.startAnimation(this.mainActivity.slideOutAnimation);
            this.mainActivity.setContentView(this.mainActivity.dsPasswordView);
            this.mainActivity.showDsPasswordPage();
        }
    }

    /**
     * Activity whose dialog 3, views and animations this listener drives.
     */
    private final Main mainActivity;
}
