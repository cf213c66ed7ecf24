/*
 * Dialog button handler that only cancels its own dialog, so no order action runs.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

// 取消弹出框
  class DialogCancelListener implements DialogInterface.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    DialogCancelListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // cancel also notifies any cancel listener set on the dialog.
      dialog.cancel();
    }
  }
