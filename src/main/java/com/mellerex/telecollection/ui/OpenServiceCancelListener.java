package com.mellerex.telecollection.ui;

import android.content.DialogInterface;

final class OpenServiceCancelListener
  implements DialogInterface.OnCancelListener
{
  final OpenServiceTask task;
 
  OpenServiceCancelListener(OpenServiceTask openServiceTask)
  {
    super();
    task = openServiceTask;
  }

  @Override
  public final void onCancel(DialogInterface dialog)
  {
    // Expects openServiceTask to be set here; it is cleared right after cancel(true), which may
    // interrupt a running request.
    task.activity.openServiceTask.cancel(true);
    task.activity.openServiceTask = null;
  }
}
