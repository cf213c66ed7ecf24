/*
 * Dismisses the detail activity's loading dialog when the back key goes down while that dialog has
 * focus.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 监听对话框上按下返回键
 * 
 *
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final OldTaoDetailActivity activity;

    BackKeyListener(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissLoadingDialog();
        }
        // Returning false leaves the event unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }

}
