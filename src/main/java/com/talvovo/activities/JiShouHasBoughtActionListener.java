package com.talvovo.activities;

import android.content.DialogInterface;

// 对话框确认按钮监听
class JiShouHasBoughtActionListener implements DialogInterface.OnClickListener {

    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtActionListener(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // pendingAction picks the step: 1 intervenes, 2 agrees, 3 sends the price decision, and
        // any other value does nothing. The dialog is cancelled every time.
        switch (activity.pendingAction) {
            case 1:
                activity.showProgressDialog();
                activity.submitReviewApply();
                break;
            case 2:
                activity.showProgressDialog();
                activity.submitReviewAgree();
                break;
            case 3:
                activity.showProgressDialog();
                activity.showLoadingDialog();

                break;
        }
        dialogInterface.cancel();
    }
}
