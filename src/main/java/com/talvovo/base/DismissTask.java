/*
 * Run on its own thread, it queues LOADING_HIDEN on the activity's handler for delivery 7000 ms
 * later; onDestroy removes the message if the screen goes first.
 */
package com.talvovo.base;

import android.os.Message;

class DismissTask implements Runnable {

    final BaseActivity activity  ;
    private Message message;

    DismissTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.message = this.activity.handler.obtainMessage();
        this.message.what = BaseActivity.LOADING_HIDEN;
        this.activity.handler.sendMessageDelayed(this.message, 7000L);
    }
}
