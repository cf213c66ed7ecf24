/*
 * Drives loadingDialog11 on the detail screen. Message 107771 shows the dialog and, while it is
 * showing, starts a DelayedMessageRunnable thread. Message 107761 closes the dialog only if it is
 * still showing, then posts NetworkErrorRunnable.
 */
package com.talvovo.app_talvovo;

import android.os.Handler;
import android.os.Message;

class TaoDetailHandler extends Handler {

    final OldTaoDetailActivity activity;

    TaoDetailHandler(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 107761:
                /**
                 * 加载框仍在显示时关闭它，并提示网络异常
                 */
                if (activity.loadingDialog11.isShowing()) {
                    activity.loadingDialog11.dismiss();
                    activity.runOnUiThread(new NetworkErrorRunnable(this));
                }

                break;

            case 107771:
                activity.showLoadingDialog11();
                /**
                 * 加载框仍在显示时启动延时线程
                 */
                if (activity.loadingDialog11.isShowing()) {
                    new Thread(new DelayedMessageRunnable(activity)).start();

                }

                break;
        }
        super.handleMessage(msg);
    }
};
