package com.mellerex.telecollection.ui;

import android.widget.TextView;

final class ViewHolder {
    private ViewHolder() {
        super();
    }

    /**
     * The byte argument is ignored; it only delegates to the private constructor.
     */
    ViewHolder(byte unused) {
        this();
    }

    TextView firstView;
	TextView secondView;
	TextView thirdView;
}
