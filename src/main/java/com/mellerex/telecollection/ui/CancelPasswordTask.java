package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellerex.telecollection.R;
import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

/**
 * Runs ApiClient.verifySmsCode for an ID number under a cancellable progress dialog. On success it
 * slides to the manager page.
 */
final class CancelPasswordTask extends AsyncTask {
    private CancelPasswordTask(Main main) {
        super();
        this.mainActivity = main;
    }

    /**
     * Override this method to perform a computation on a background thread. The
     * specified parameters are the parameters passed to {@link #execute} by the
     * caller of this task.
     * <p/>
     * This method can call {@link #publishProgress} to publish updates on the
     * UI thread.
     *
     * @param params The parameters of the task.
     * @return A result, defined by the subclass of this task.
     * @see #onPreExecute()
     * @see #onPostExecute
     * @see #publishProgress
     */
    @Override
    protected final Object doInBackground(Object[] params) {
        String[] s = (String[]) params;
        // s[1] goes as the last argument when present; a one-element call passes "" instead. The
        // middle two arguments are always "".
        CancelPasswordResult resultData = s.length > 1 ? ApiClient.verifySmsCode(this.mainActivity.context, s[0], "", "", s[1]) : ApiClient.verifySmsCode(this.mainActivity.context, s[0], "", "", "");
        return resultData;
    }

    /**
     * <p>Runs on the UI thread after {@link #doInBackground}. The
     * specified result is the value returned by {@link #doInBackground}.</p>
     * <p/>
     * <p>This method won't be invoked if the task was cancelled.</p>
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     * @see #onPreExecute
     * @see #doInBackground
     * @see #onCancelled(Object)
     */
    @Override
    protected final void onPostExecute(Object result) {
        CancelPasswordResult resultData = (CancelPasswordResult) result;
        // The dialog is touched only while the activity is not finishing. The field is cleared so
        // a later check sees null.
        if (!this.mainActivity.isFinishing() && this.mainActivity.progressDialog != null && this.mainActivity.progressDialog.isShowing()) {
            this.mainActivity.progressDialog.dismiss();
            this.mainActivity.progressDialog = null;
        }
        // resultCode "0" is the only success value; any other code shows resultData.resultMessage. The
        // result must not be null.
        if ("0".equals(resultData.resultCode)) {
            Toast.makeText(this.mainActivity.context, "\u53D6\u6D88\u5BC6\u7801\u6210\u529F", Toast.LENGTH_SHORT).show();
            // modifyPassView is the view slid out, so it must already be inflated.
            this.mainActivity.managerView = this.mainActivity.inflater.inflate(R.layout.manager_act, null);
            this.mainActivity.managerView.startAnimation(this.mainActivity.slideInAnimation);
            this.mainActivity.modifyPassView.startAnimation(this.mainActivity.slideOutAnimation);
            this.mainActivity.setContentView(this.mainActivity.managerView);
            this.mainActivity.showManagerPage();
        } else if (!this.mainActivity.isFinishing()) {
            (new AlertDialog.Builder(this.mainActivity.context)).setTitle("\u4FE1\u606F").setCancelable(false).setMessage(resultData.resultMessage).setPositiveButton("\u786E\u5B9A", null).show();
        }
    }

    /**
     * Runs on the UI thread before {@link #doInBackground}.
     *
     * @see #onPostExecute
     * @see #doInBackground
     */
    @Override
    protected final void onPreExecute() {
        // Indeterminate and cancellable. Cancelling it runs CancelPasswordCancelListener, and a
        // cancelled AsyncTask then skips onPostExecute.
        this.mainActivity.progressDialog = ProgressDialog.show(this.mainActivity.context, "\u8BF7\u7A0D\u5019", "\u53D6\u6D88\u4EE3\u6536\u5BC6\u7801\u4E2D...", true, true);
        this.mainActivity.progressDialog.setOnCancelListener(new CancelPasswordCancelListener(this));
    }

    final Main mainActivity;

    CancelPasswordTask(Main main, byte unused) {
        this(main);
    }
}
