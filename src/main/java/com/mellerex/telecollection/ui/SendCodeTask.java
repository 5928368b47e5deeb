/*
 * Requests an SMS verification code in the background and reports the outcome on the Main
 * activity. onPreExecute shows a cancelable progress dialog with SendCodeCancelListener attached,
 * which cancels activity.sendCodeTask. doInBackground passes the first string, or an empty string
 * when none is given, to ApiClient.sendSmsCode. onPostExecute dismisses the dialog, then shows a
 * toast on code "0" or the server message in an alert otherwise.
 */
package com.mellerex.telecollection.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.mellerex.telecollection.model.CancelPasswordResult;
import com.mellerex.telecollection.net.ApiClient;

@SuppressWarnings("unchecked")
final class SendCodeTask extends AsyncTask
{
  final Main activity;
  
  private SendCodeTask(Main main)
  {
    super();
    activity = main;
  }

  SendCodeTask(Main main, byte b)
  {
    this(main);
  }

  @Override
  @SuppressWarnings("unused")
  protected final Object doInBackground(Object... arg)
  {
      String[] args = (String[]) arg;
      return (args != null) && (args.length > 0) ? ApiClient.sendSmsCode(activity.context, args[0]) : ApiClient.sendSmsCode(activity.context, "");
  }


  @Override
  protected final void onPostExecute(Object arg)
  {
    CancelPasswordResult cancelPasswordResult = (CancelPasswordResult)arg;
    // The dialog is dismissed before the result is read, so the alert does not appear over the
    // spinner; once the activity is finishing the dialog is left alone.
    if (!activity.isFinishing()) 
    { 
        if( activity.progressDialog != null && activity.progressDialog.isShowing())
        { 
            activity.progressDialog.dismiss(); 
            activity.progressDialog = null;
        } 
    } 
    if ("0".equals(cancelPasswordResult.resultCode)) { 
    Toast.makeText(activity.context, "成功发送验证码，请输入收到的短信验证码", Toast.LENGTH_SHORT).show();
    }
    else if (!activity.isFinishing()) { 
    new AlertDialog.Builder(activity.context).setTitle("信息").setCancelable(false).setMessage(cancelPasswordResult.resultMessage).setPositiveButton("确定", null).show();
    }

  }

  @Override
  protected final void onPreExecute()
  {
  activity.progressDialog = ProgressDialog.show(activity.context, "请稍候", "获取验证码中...", true, true);
  activity.progressDialog.setOnCancelListener(new SendCodeCancelListener (this));
  }

}
