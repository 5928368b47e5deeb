/*
 * Feeds the DXDSDetailAct activity's records list into a list view, one row per BillRecord.
 * getCount reads the list size on each call, so the adapter follows whatever the activity has put
 * in records. getView reuses rows through a DetailViewHolder stored as the view's tag and fills in
 * the formatted time, amount and merchant name.
 */
package com.mellerex.telecollection.ui;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.common.DateUtil;
import com.mellerex.telecollection.common.StringUtils;
import com.mellerex.telecollection.model.BillRecord;

final class RecordAdapter extends BaseAdapter
{
	final DXDSDetailAct activity;
	RecordAdapter(DXDSDetailAct act) {
        super();
        activity = act;
      }

      @Override
      public final int getCount() { return activity.records.size(); }

      @Override
      public final Object getItem(int position)
      {
        // getItem and getItemId return placeholders; getView reads rows straight from
        // activity.records.
        return null;
      }

      @Override
      public final long getItemId(int position) {
        return 0L;
      }

      @Override
      public final View getView(int position, View convertView, ViewGroup parent) {
        DetailViewHolder rd;
        if (convertView == null)
        {
          // The holder caches the three TextViews, so recycled rows skip findViewById.
          convertView = activity.layoutInflater.inflate(R.layout.record_row, null);
          rd = new DetailViewHolder((byte) 0);
          rd.dateView = ((TextView)convertView.findViewById(R.id.text_date));
          rd.amountView = ((TextView)convertView.findViewById(R.id.text_amount));
          rd.detailView = ((TextView)convertView.findViewById(R.id.text_detail));

          convertView.setTag(rd);
        }
        else {
          rd = (DetailViewHolder)convertView.getTag();
        }
        BillRecord bd = (BillRecord)activity.records.get(position);
        // recordTime is parsed with the pattern yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm.
        String date = DateUtil.convertDateFormat(bd.recordTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm");
        rd.dateView.setText(date);
        rd.amountView.setText(StringUtils.centsToYuan(bd.amount));
        rd.detailView.setText(bd.merchantName);
        // The background is set for every row because a recycled view keeps the color of its
        // previous position.
        if (position % 2 == 0) {
          convertView.setBackgroundColor(Color.WHITE);
        }
        else {
          // Odd positions take this fixed color and even positions take white, giving alternating
          // stripes.
          convertView.setBackgroundColor(-460552);
        }
        return convertView;
	}
}
