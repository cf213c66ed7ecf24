/*
 * Dialog button handler that cancels its dialog, which also fires any cancel listener set on that
 * dialog.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

/** 对话框取消按钮监听器 */
class DialogDismissListener3 implements DialogInterface.OnClickListener {

    final OldTaoDetailActivity activity;

    DialogDismissListener3(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
