/*
 * OK button handler for dialog 1. It replaces openAgencyView with a freshly inflated manager page
 * using the slide animations and calls showManagerPage. It then removes dialog 1 so that dialog is
 * rebuilt on its next showing.
 */
package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

import com.mellerex.telecollection.R;

/**
 * 主界面和代收业务的转换
 *
 */
final class ManagerDialogOkListener implements DialogInterface.OnClickListener {
    ManagerDialogOkListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.mainActivity.managerView = this.mainActivity.inflater.inflate(R.layout.manager_act, null);
        this.mainActivity.managerView.startAnimation(this.mainActivity.slideInAnimation);
        // openAgencyView must be non-null here, since it is the page being animated out.
        this.mainActivity.openAgencyView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.managerView);
        this.mainActivity.showManagerPage();
        this.mainActivity.removeDialog(1);
    }

    private final Main mainActivity;
}
