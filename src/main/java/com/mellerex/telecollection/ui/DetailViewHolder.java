/*
 * Caches the date, amount and detail TextViews of one list row for reuse.
 */
package com.mellerex.telecollection.ui;

import android.widget.TextView;

final class DetailViewHolder {
    TextView dateView;
    TextView amountView;
    TextView detailView;

    private DetailViewHolder() {}

    DetailViewHolder(byte unused) {
        this();
    }
}
