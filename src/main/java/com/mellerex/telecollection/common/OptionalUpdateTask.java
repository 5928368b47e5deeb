/*
 * Shows, on the UI thread, the prompt for a newer version, with the same body as ForcedUpdateTask.
 * Text comes from optional and description, and the custom_dialog layout is set on an AlertDialog.
 * The upgrade button opens the download screen through DownloadClickListener, and the cancel
 * button is offered only when optional is "1".
 */
package com.mellerex.telecollection.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellerex.telecollection.R;
import com.mellerex.version.VersionInfo;

final class OptionalUpdateTask implements Runnable {
    private final Activity activity;
    private final VersionInfo versionInfo;
    
    OptionalUpdateTask(Activity activity, final VersionInfo versionInfo) {
        super();
        this.activity = activity;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void run() {
        String desc = "";
        // Literal backslash-n sequences and CR LF pairs in the description both become LF.
        // Optional "0" adds the must-upgrade wording, "1" only the plain heading, and any other
        // value leaves the text empty.
        if ("0".equals(versionInfo.optional)) {
            desc = "发现新版本电信代收插件，只有升级后才能使用！"
                    + "\n" + versionInfo.description.replaceAll("\\\\n", "\n")
                               .replaceAll("\\\r\\\n", "\n");
        } else if ("1".equals(versionInfo.optional)) {
            desc = "发现新版本电信代收插件" + "\n"
                    + versionInfo.description.replaceAll("\\\\n", "\n").replaceAll("\\\r\\\n", "\n");
        }
        // By the time this runs the activity may be gone or closing, in which case nothing is
        // shown.
        if (activity != null && !activity.isFinishing()) {
            AlertDialog dialogL = new AlertDialog.Builder(activity).create();
            dialogL.setCanceledOnTouchOutside(false);
            // Outside touches and the back key are ignored at first; only the non-optional branch
            // below re-enables cancelling.
            dialogL.setCancelable(false);
            // The dialog is shown before its window gets the custom layout, so that layout
            // replaces what the dialog sets up on first show.
            dialogL.show();
            Window window = dialogL.getWindow();
            window.setContentView(R.layout.custom_dialog);
            ImageView img = (ImageView) window.findViewById(R.id.dialog_img);
            img.setBackgroundResource(R.drawable.shengjitubiao);
            TextView dialogDesc = (TextView) window
                    .findViewById(R.id.dialog_desc);
            TextView text_ok = (TextView) window.findViewById(R.id.text_ok);
            TextView text_cancel = (TextView) window
                    .findViewById(R.id.text_cancel);
            LinearLayout btn_ok = (LinearLayout) window
                    .findViewById(R.id.btn_dialog_ok);
            LinearLayout btn_cancel = (LinearLayout) window
                    .findViewById(R.id.btn_dialog_cancel);

            text_ok.setText("立即升级");
            text_cancel.setText("以后再说");

            // "1" shows a cancel button that only closes the prompt, leaving the user on the
            // current screen.
            if ("1".equals(versionInfo.optional)) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new DismissDialogListener(dialogL));
            } else {
                // For any other value the back key cancels, and FinishOnCancelListener then closes
                // the activity as well.
                btn_cancel.setVisibility(View.GONE);
                dialogL.setCancelable(true);
                // TODO 是否需要这么处理
                dialogL.setOnCancelListener(new FinishOnCancelListener(activity));
            }

            btn_ok.setOnClickListener(new DownloadClickListener(activity, versionInfo, dialogL));
            dialogDesc.setText(desc);
        }
    }
}
