/*
 * Switches from the manager page to the detail page. Each click inflates a fresh dxds_detail_act
 * layout into managerOutView. The new page slides in while managerView slides out, and then
 * Main.showTradeQueryPage sets the page up.
 */
package com.mellerex.telecollection.ui;

import android.view.View;

import com.mellerex.telecollection.R;

/**
 * 点击进入电信代收明细页面
 *
 */
final class DetailViewClickListener implements View.OnClickListener {
    DetailViewClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onClick(View view) {
        this.mainActivity.managerOutView = this.mainActivity.inflater.inflate(R.layout.dxds_detail_act, null);
        this.mainActivity.managerOutView.startAnimation(this.mainActivity.slideInAnimation);
        // managerView must already be set, because it is the view animated out.
        this.mainActivity.managerView.startAnimation(this.mainActivity.slideOutAnimation);
        this.mainActivity.setContentView(this.mainActivity.managerOutView);
        Main.showTradeQueryPage(this.mainActivity);
    }

    private final Main mainActivity;
}
