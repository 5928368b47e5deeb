/*
 * Dialog key listener that returns true for every key, marking it handled, so back and all other
 * keys never reach the dialog.
 */
package com.mellerex.telecollection.common;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截所有按键的监听器
 */
final class ConsumeKeyListener implements DialogInterface.OnKeyListener
{

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event)
    {

        return true;
    }
}
