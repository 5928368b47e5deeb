/*
 * Runs the cancel-telecom-collection request off the UI thread and reports the outcome on the
 * activity. onPreExecute shows a cancelable progress dialog and stores it in
 * mainActivity.progressDialog. doInBackground calls ApiClient.queryBankCard. onPostExecute
 * dismisses that dialog and then acts on the returned AgencyOpenResult. IdCardVerifyClickListener
 * creates the task and keeps it in mainActivity.cancelTelecomTask, which
 * CancelTelecomCancelListener relies on to cancel it.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellerex.telecollection.model.AgencyOpenResult;
import com.mellerex.telecollection.net.ApiClient;

final class CancelTelecomTask extends AsyncTask {
    private CancelTelecomTask(Main main) {
        super();
        this.mainActivity = main;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast only works when the caller passes a String[], as execute(new String[]{...})
        // does. With the array {id, mobileNo} the call becomes queryBankCard(context, id, "", "",
        // mobileNo). With a one-element array the last argument is "".
        String[] s = (String[]) params;
        AgencyOpenResult result = s.length > 1 ? ApiClient.queryBankCard(this.mainActivity.context, s[0], "", "", s[1])
                               : ApiClient.queryBankCard(this.mainActivity.context, s[0], "", "", "");
        return result;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        AgencyOpenResult result = (AgencyOpenResult) obj;
        // Dismisses only while the activity is not finishing and the dialog still exists and is
        // showing. Clearing the field afterwards leaves the next task to create its own dialog.
        if (!this.mainActivity.isFinishing() && this.mainActivity.progressDialog != null && this.mainActivity.progressDialog.isShowing()) {
            this.mainActivity.progressDialog.dismiss();
            this.mainActivity.progressDialog = null;
        }

        // resultCode "0" means success: dialog 2 is removed and onBackPressed leaves the page. Any
        // other code shows result.resultMessage in an alert that only its button closes.
        if ("0".equals(result.resultCode)) {
            this.mainActivity.removeDialog(2);
            Toast.makeText(this.mainActivity.context, "\u5DF2\u6210\u529F\u53D6\u6D88\u7535\u4FE1\u4EE3\u6536", Toast.LENGTH_SHORT).show();
            this.mainActivity.onBackPressed();
        } else if (!this.mainActivity.isFinishing()) {
            (new AlertDialog.Builder(this.mainActivity.context)).setTitle("\u4FE1\u606F").setCancelable(false).setMessage(result.resultMessage).setPositiveButton("\u786E\u5B9A", null).show();
        }
    }

    @Override
    protected final void onPreExecute() {
        // Cancelling this dialog runs CancelTelecomCancelListener, which cancels cancelTelecomTask,
        // so onPostExecute is then skipped.
        this.mainActivity.progressDialog = ProgressDialog.show(this.mainActivity.context, "\u8BF7\u7A0D\u5019", "\u53D6\u6D88\u7535\u4FE1\u4EE3\u6536\u4E2D...", true, true);
        this.mainActivity.progressDialog.setOnCancelListener(new CancelTelecomCancelListener(this));
    }

    /**
     * Package-visible so CancelTelecomCancelListener can reach cancelTelecomTask through the
     * activity.
     */
    final Main mainActivity;

    /**
     * The only constructor callers can reach; the byte is ignored, and callers pass (byte) 0.
     */
    CancelTelecomTask(Main main, byte unused) {
        this(main);
    }
}
