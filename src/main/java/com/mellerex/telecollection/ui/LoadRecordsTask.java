/*
 * Fetches one page of bill records in the background and appends it to the activity's records list
 * for a paged list. onPreExecute shows the loading layout and footer. doInBackground calls
 * ApiClient.queryBills with two strings. onPostExecute uses activity.pageNumber to decide whether
 * to reset the list, and advances it after each page that leaves the list non-empty.
 */
package com.mellerex.telecollection.ui;

import android.os.AsyncTask;
import android.view.View;

import com.mellerex.telecollection.model.RecordQueryResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class LoadRecordsTask extends AsyncTask
{
	final Main activity;
	private LoadRecordsTask(Main main) {super();activity = main;}

	LoadRecordsTask(Main main, byte b) {this(main);}

	@Override
	protected final Object doInBackground(Object... arg) {
		String[] args = (String[]) arg;
		// Needs at least two strings; unlike the other tasks there is no fallback for a shorter
		// array.
		return  ApiClient.queryBills(activity.context, args[0], args[1]);
	}

	@Override
	protected final void onPostExecute(Object arg) {
		RecordQueryResult queryResult = (RecordQueryResult) arg;
		// resultCode is compared receiver-first here, so a null code throws instead of taking the
		// error branch.
		if (queryResult.resultCode.equals("0")) {
			if (activity.pageNumber == 1) {
				// The first page also sets the monthly sum from totalAmount and drops earlier rows.
				activity.monthSumText.setText(queryResult.totalAmount + "元");
				activity.records.clear();
				}

				// Rows are appended, so each later page extends the list the adapter shows.
				activity.records.addAll(queryResult.records);
				if (activity.records.size() == 0) {
				// An empty list after appending means there are no records at all.
				activity.loadNextLayout.setVisibility(View.GONE);
				activity.loadingLayout.setVisibility(View.GONE);
				activity.noResultText.setVisibility(View.VISIBLE);
				activity.noResultText.setText("没有交易记录");
				}
				else{
					// The footer hides when the server's pageCount string equals the current page
					// number as text. For example, pageCount "3" on page 3 hides it, and
					// pageNumber then becomes 4.
					if (queryResult.pageCount.equals(new StringBuilder().append(activity.pageNumber).toString()))
						activity.loadingFooter.setVisibility(View.GONE);
					activity.pageNumber = (activity.pageNumber + 1);
					// This tests the page just received, not the whole list: a later page with no
					// rows shows the no-more message while earlier rows stay.
					if ((queryResult.records != null) && (queryResult.records.size() > 0)) {
						activity.loadNextLayout.setVisibility(View.VISIBLE);
						activity.loadingLayout.setVisibility(View.GONE);
						activity.noResultText.setVisibility(View.GONE);
						activity.adapter.notifyDataSetChanged();
					} else {
						activity.loadNextLayout.setVisibility(View.GONE);
						activity.loadingLayout.setVisibility(View.GONE);
						activity.noResultText.setVisibility(View.VISIBLE);
					activity.noResultText.setText("没有更多记录");
					}
				}
		} else {
			// Any failure code hides both loading layouts and shows the server's resultMessage in
			// place of the list.
			activity.loadNextLayout.setVisibility(View.GONE);
			activity.loadingLayout.setVisibility(View.GONE);
			activity.noResultText.setVisibility(View.VISIBLE);
			activity.noResultText.setText(queryResult.resultMessage);
		}
	}
	@Override
	protected final void onPreExecute() {
		activity.loadNextLayout.setVisibility(View.GONE);
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.noResultText.setVisibility(View.GONE);
		activity.loadingFooter.setVisibility(View.VISIBLE);
	}
}
