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
            if (BaseActivity.loadingDialog.isShowing()) {
                new Thread(new DismissTask(this.activity)).start();
            }
        } else if (paramMessage.what == BaseActivity.LOADING_HIDEN) {
            if (BaseActivity.loadingDialog.isShowing()) {
                BaseActivity.loadingDialog.dismiss();
                BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
            }
        }
        super.handleMessage(paramMessage);
    }
}
