/*
 * Drives ConfigDetailsActivity's loading dialog. Message 10777 shows the dialog and, while it
 * shows, starts a thread that schedules message 10776. Message 10776 dismisses the dialog and
 * reveals the container.
 */
package com.talvovo.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ConfigDetailsHandler extends Handler {
    final ConfigDetailsActivity activity;

    ConfigDetailsHandler(ConfigDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case 10777:
                activity.showLoadingDialog();
                // 7 秒后发送关闭消息
                if (activity.loadingDialog.isShowing()) {
                    new Thread(new ConfigDetailsDelayedTask(activity)).start();
                }
                break;
            case 10776:
                // If the request callback already dismissed the dialog, the timeout does nothing
                // and leaves the container as that callback set it.
                if (activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                    activity.container.setVisibility(View.VISIBLE);
                }
                break;
        }
        super.handleMessage(msg);
    }
}
