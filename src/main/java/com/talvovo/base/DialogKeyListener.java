package com.talvovo.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
    final BaseActivity activity ;

    DialogKeyListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public boolean onKey(DialogInterface paramDialogInterface, int paramInt,
            KeyEvent paramKeyEvent) {
        if (paramInt == KeyEvent.KEYCODE_BACK
                && paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.dismissLoadingDialog();
            return false;
        }
        return false;

    }
}
