/*
 * Click handler for the collection-password row. While the checkbox is unchecked it shows dialog
 * 3. Once the box is checked it replaces managerView with a freshly inflated collection-password
 * page and calls showDsPasswordPage.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

/**
 * 点击进入设置代收密码页面
 *
 */
final class PasswordSwitchClickListener implements View.OnClickListener {
    PasswordSwitchClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        // The test reads the checkbox's current state; clicking does not toggle it here.
        if (!this.mainActivity.dsPasswordCheckBox.isChecked()) {
            this.mainActivity.showDialog(3);
        } else {
            this.mainActivity.dsPasswordView = this.mainActivity.inflater.inflate(R.layout.ds_password_main, null);
            this.mainActivity.dsPasswordView.startAnimation(this.mainActivity.slideInAnimation);
            this.mainActivity.managerView.startAnimation(this.mainActivity.slideOutAnimation);
            this.mainActivity.setContentView(this.mainActivity.dsPasswordView);
            this.mainActivity.showDsPasswordPage();
        }
    }

    private final Main mainActivity;
}
