/*
 * Handler for TaoDetailActivity that reacts to two message codes. One closes a showing progress
 * dialog and posts a network error toast. The other shows seller loading and, while the dialog is
 * up, starts a DelayedMessageTask thread.
 */
package com.talvovo.app_talvovo;

import android.os.Handler;
import android.os.Message;

class TaoDetailHandler2 extends Handler {
    final TaoDetailActivity activity;

    TaoDetailHandler2(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 107761:
                if (activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                    activity.runOnUiThread(new NetworkErrorRunnable2(this));
                }
                break;
            case 107771:
                activity.showSellerLoading("正在获取卖家信息...");
                if (activity.progressDialog.isShowing()) {
                    new Thread(new DelayedMessageTask(activity)).start();
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
