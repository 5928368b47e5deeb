/*
 * List item click handler that reads the clicked entry from mainActivity.records, but only when
 * the position lies inside the list.
 */
package com.mellerex.telecollection.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表项点击监听
 *
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
    ItemClickListener(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // With 3 records, positions 0 to 2 are read, and any position of 3 or more does nothing.
        if (position < this.mainActivity.records.size()) {
            this.mainActivity.records.get(position);
        }
    }

    private final Main mainActivity;
}
