/*
 * Lets Back close the non-cancelable loading dialog, because the key-down of Back calls
 * dismissLoadingDialog. Both branches return false, so no key event is consumed and the key-up
 * still reaches the dialog.
 */
package com.talvovo.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity activity ;

    DialogKeyListener(BaseActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(DialogInterface dialog, int keyCode,
            KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.dismissLoadingDialog();
            return false;
        }
        return false;

    }
}
