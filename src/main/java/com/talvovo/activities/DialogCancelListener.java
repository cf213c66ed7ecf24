/*
 * Dialog button handler for JiShouHasBoughtActivity that just cancels the dialog whose button was
 * pressed, closing it with no further action on the screen.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

//对话框取消按钮监听
class DialogCancelListener implements DialogInterface.OnClickListener {
    private final JiShouHasBoughtActivity activity;

    DialogCancelListener(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
