package com.talvovo.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ActivityHandler extends Handler {
    final BaseActivity activity;

    ActivityHandler(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == BaseActivity.LOADING_SHOW) {
            this.activity.showBaseLoadingDialog();
            if (activity.loadingDialog.isShowing()) {
                new Thread(new DismissTask(this.activity)).start();
            }
        } else if (paramMessage.what == BaseActivity.LOADING_HIDEN) {
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
                BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
            }
        }
        super.handleMessage(paramMessage);
    }
}
