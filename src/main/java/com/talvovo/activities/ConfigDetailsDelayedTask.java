/*
 * Posts message 10776 to the activity's handler after 7000 ms. ConfigDetailsHandler treats it as
 * the timeout that dismisses a loading dialog that is still showing.
 */
package com.talvovo.activities;

import android.os.Message;

class ConfigDetailsDelayedTask implements Runnable {
    private Message msg;
    final ConfigDetailsActivity activity;

    ConfigDetailsDelayedTask(ConfigDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        msg = activity.handler.obtainMessage();
        msg.what = 10776;
        activity.handler.sendMessageDelayed(msg, 7000);
    }
}
