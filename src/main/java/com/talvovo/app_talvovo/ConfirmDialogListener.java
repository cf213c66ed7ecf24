/*
 * Dialog button handler that calls submitGoodsAction with the confirmAction the activity holds
 * when the button is pressed.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

// 确认后执行待处理的操作
  class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    ConfirmDialogListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // confirmAction is read at click time, so the value set earlier, for example by
      // DialogActionListener, is the one sent.
      activity.submitGoodsAction(activity.confirmAction);
    }
  }
