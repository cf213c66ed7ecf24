/*
 * Dialog button handler shared by several dialogs of CurrentStateTaoershouActivity; the activity's
 * dialogType picks the action taken.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

// 按当前对话框类型执行对应操作
  class DialogActionListener implements DialogInterface.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    DialogActionListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      // Types 1 and 5 show loadingDialog9 before sending, while 2 and 3 call agreePrice or
      // rejectPrice. Any other type, 4 included, only closes the dialog.
      switch (activity.dialogType) {
        case 1:
          activity.showLoadingDialog9();
          activity.submitReviewApply();
          break;
        case 2:
          activity.agreePrice();
          break;
        case 3:
          activity.rejectPrice();
          break;
        case 5:
          activity.showLoadingDialog9();
          // Action 1 is the default and order state 24 turns it into 2. The value stays on the
          // activity, where ConfirmDialogListener later reads it.
          activity.confirmAction = 1;

          // orderState is unboxed here, so it must not be null.
          if (24 == activity.orderState.intValue()) {
            activity.confirmAction = 2;
          }
          activity.submitGoodsAction(activity.confirmAction);
          break;
        default:
          break;
      }
      dialog.cancel();
    }
  }
