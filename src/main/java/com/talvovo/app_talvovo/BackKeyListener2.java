/*
 * Dialog key listener that closes TaoDetailActivity's progress display when Back is pressed.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener2 implements DialogInterface.OnKeyListener {
    final TaoDetailActivity activity;

    BackKeyListener2(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the down event counts, so one press calls dismissProgress once and not again on key
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.dismissProgress();
        }
        return false;
    }
}
