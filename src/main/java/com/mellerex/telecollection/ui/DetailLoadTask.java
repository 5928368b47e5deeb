/*
 * Loads one page of transaction records for DXDSDetailAct off the UI thread. onPreExecute shows
 * the loading row in the footer, and doInBackground calls DXDSDetailAct.queryRecords.
 * onPostExecute merges the result into the activity's shared records list, which the adapter
 * displays, and decides whether the footer stays for another page.
 */
package com.mellerex.telecollection.ui;

import android.os.AsyncTask;
import android.view.View;

import com.mellerex.telecollection.model.RecordQueryResult;

final class DetailLoadTask extends AsyncTask {
    private DetailLoadTask(DXDSDetailAct dxdsDetailAct) {
        super();
        activity = dxdsDetailAct;
    }

    /**
     * The byte argument is ignored; it only selects this package-visible constructor.
     */
    DetailLoadTask(DXDSDetailAct dxdsDetailAct, byte unused) {
        this(dxdsDetailAct);
    }

    protected final void onPreExecute() {
        activity.loadNextLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.VISIBLE);
        activity.noResultText.setVisibility(View.GONE);
        activity.footerView.setVisibility(View.VISIBLE);
    }

    protected final Object doInBackground(Object... param) {
        return DXDSDetailAct.queryRecords(activity);
    }

    protected final void onPostExecute(Object obj) {
        RecordQueryResult query = (RecordQueryResult) obj;
        // A result code of "0" means success; any other code shows the returned message in place
        // of the list.
        if (query.resultCode.equals("0")) {
            // Page 1 replaces the list so a reload does not duplicate rows; later pages append.
            if (activity.pageNo == 1) {
                activity.records.clear();
            }
            activity.records.addAll(query.records);
            if (activity.records.size() == 0) {
                activity.loadNextLayout.setVisibility(View.GONE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noResultText.setVisibility(View.VISIBLE);
                activity.noResultText.setText("\u6ca1\u6709\u4ea4\u6613\u8bb0\u5f55");
            } else {
                activity.queryType = query.totalCount;
                // When pageCount and totalCount differ the footer is hidden; when they match,
                // pageNo advances so the next load asks for the following page.
                if (!query.pageCount.equals(query.totalCount)) {
                    activity.footerView.setVisibility(View.GONE);
                } else {
                    activity.pageNo++;
                }
                activity.loadNextLayout.setVisibility(View.VISIBLE);
                activity.loadingLayout.setVisibility(View.GONE);
                activity.noResultText.setVisibility(View.GONE);
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.loadNextLayout.setVisibility(View.GONE);
            activity.loadingLayout.setVisibility(View.GONE);
            activity.noResultText.setVisibility(View.VISIBLE);
            activity.noResultText.setText(query.resultMessage);
        }
    }

    final DXDSDetailAct activity;
}
