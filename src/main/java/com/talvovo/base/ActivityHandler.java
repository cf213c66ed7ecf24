/*
 * Handles loading messages on the thread whose looper built it: LOADING_SHOW shows a fresh dialog
 * and schedules a delayed hide, and LOADING_HIDEN dismisses a still-showing dialog and reveals the
 * shared root container.
 */
package com.talvovo.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActivityHandler extends Handler {
    final BaseActivity activity;

    ActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        if (message.what == BaseActivity.LOADING_SHOW) {
            this.activity.showBaseLoadingDialog();
            // Checks the dialog that showBaseLoadingDialog just built, because that call replaced
            // loadingDialog.
            if (activity.loadingDialog.isShowing()) {
                new Thread(new DismissTask(this.activity)).start();
            }
        } else if (message.what == BaseActivity.LOADING_HIDEN) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
            }
        }
        super.handleMessage(message);
    }
}
