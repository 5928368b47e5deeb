/*
 * Confirms the service opening in the background, broadcasts the result code and, on success, asks
 * the activity for dialog 1. onPreExecute shows a cancelable progress dialog with
 * OpenServiceCancelListener attached, which cancels and clears activity.openServiceTask.
 * doInBackground passes the first string, or an empty string when none is given, to
 * ApiClient.login. onPostExecute dismisses the dialog before broadcasting.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;

import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class OpenServiceTask extends AsyncTask
{
  final Main activity;
  
  private OpenServiceTask(Main main)
  {
    super();
    activity = main;
  }

  OpenServiceTask(Main main, byte b)
  {
    this(main);
  }

  @Override
  @SuppressWarnings("unused")
protected final Object doInBackground(Object... arg)
  {
      String[] strArr = (String[]) arg;
      // A null or empty argument array falls back to an empty string instead of failing.
      return (strArr != null && strArr.length > 0) ? ApiClient.login(activity.context, strArr[0]) : ApiClient.login(activity.context, "");
  }

  @Override
  protected final void onPostExecute(Object arg)
  {
    CancelPasswordResult cancelPasswordResult = (CancelPasswordResult)arg;
    if(!activity.isFinishing()) 
    { 
        if( activity.progressDialog != null && activity.progressDialog.isShowing())
        { 
            activity.progressDialog.dismiss(); 
            activity.progressDialog = null;
        } 
    } 
    //初始化广播
    final Intent  sender=new Intent();
    sender.setAction("com.mellerex.telecollection.action.broadcast");
    // Uses the same action and isopen key as the agency task, and is sent before the success
    // check, so failures are broadcast too.
    sender.putExtra("isopen", cancelPasswordResult.resultCode);
    activity.sendBroadcast(sender);
    if ("0".equals(cancelPasswordResult.resultCode)) {
    // showDialog(1) builds the dialog through the activity's onCreateDialog on first use.
    activity.showDialog(1);
    } else if (!activity.isFinishing()) { 
    new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(cancelPasswordResult.resultMessage).setPositiveButton("确定", null).show();
    }

  }

  @Override
  protected final void onPreExecute()
  {
  activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "确认开通中...", true, true);
  activity.progressDialog.setOnCancelListener(new OpenServiceCancelListener (this));
  }
}
