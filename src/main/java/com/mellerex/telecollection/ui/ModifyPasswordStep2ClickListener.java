/*
 * Opens a freshly inflated modify-password page from dsPasswordView with the slide animations,
 * then calls showModifyPassPage(2). ModifyPasswordStep1ClickListener differs only in passing 1.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

/**
 * 进入修改密码页面（类型2）
 *
 */
final class ModifyPasswordStep2ClickListener implements View.OnClickListener {
    ModifyPasswordStep2ClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.modifyPassView = this.mainActivity.inflater.inflate(R.layout.modify_pass_act, null);
        this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideInAnimation);
        // dsPasswordView must be set, since it is the page being animated out.
        this.mainActivity.dsPasswordView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.modifyPassView);
        this.mainActivity.showModifyPassPage(2);
    }

    private final Main mainActivity;
}
