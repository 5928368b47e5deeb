/*
 * Shows Main.records as rows of time, amount and remark, reusing row views through a
 * DetailViewHolder kept in each row's tag. The count always follows the live list size. getItem
 * and getItemId carry no data, so code that needs a row's record must read records by position.
 */
package com.mellerex.telecollection.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.DateUtil;
import com.mellerex.telecollection.model.BillRecord;

final class TradeRecordAdapter extends BaseAdapter {

    TradeRecordAdapter(Main activity) {
        this.activity = activity;
    }

    public final int getCount() {
        return activity.records.size();
    }

    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int index) {
        return 0L;
    }

    /**
     * Builds a row or reuses the one passed in, then fills it from the record at this position.
     */
    public final View getView(int position, View view, ViewGroup viewgroup) {
        View row = view;
        DetailViewHolder holder = null;
        try {
            // Initialize convertView's UI components if it is being first used
            if (row == null) {
                // Inflating with a null parent ignores the layout root's layout params, so the row
                // size falls back to the ListView's defaults.
                row = activity.inflater.inflate(R.layout.record_row, null);
                holder = new DetailViewHolder((byte) 0);
                holder.dateView = ((TextView) row.findViewById(R.id.text_date));
                holder.amountView = ((TextView) row.findViewById(R.id.text_amount));
                holder.detailView = ((TextView) row.findViewById(R.id.text_detail));
                // Keeping the holder as the tag lets a recycled row skip findViewById; a reused
                // row without such a tag fails the cast and lands in the catch.
                row.setTag(holder);
            } else {
                holder = (DetailViewHolder) row.getTag();
            }

            // Update the UI after it's initialized
            BillRecord billrecord = (BillRecord) activity.records.get(position);
            // Drops the seconds from the time, so a value ending "14:05:09" is shown ending
            // "14:05".
            String formattedTime = DateUtil.convertDateFormat(billrecord.recordTime,
                    "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
            holder.dateView.setText(formattedTime);

            String amount = billrecord.amount;
            holder.amountView.setText(amount);
            holder.detailView.setText(billrecord.remark);

            // alternate white and light grey rows
            row.setBackgroundColor((position % 2) == 0 ? Color.WHITE : -460552);
        } catch (Exception e) {
            // Any failure, such as bad record data, is only printed, and the row is returned as
            // far as it was filled, so a recycled row can still show the previous record's text.
            e.printStackTrace();
        }
        return row;
    }

    final Main activity;
}
