/*
 * Sends message 10777 to the activity's handler at once. ConfigDetailsHandler then shows the
 * loading dialog and starts the 7000 ms timeout.
 */
package com.talvovo.activities;

import android.os.Message;

class ConfigDetailsDispatchTask implements Runnable {
    private Message msg;
    final ConfigDetailsActivity activity;

    ConfigDetailsDispatchTask(ConfigDetailsActivity activity) {
        this.activity = activity;
    }

    public void run() {
        msg = activity.handler.obtainMessage();
        msg.what = 10777;
        activity.handler.sendMessage(msg);
    }
}
