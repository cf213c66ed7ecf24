/*
 * From a background thread it sends LOADING_SHOW to the activity's handler, so the dialog is built
 * on the handler's thread rather than here.
 */
package com.talvovo.base;

import android.os.Message;

class InitTask implements Runnable {
    private Message message;
    final BaseActivity activity ;

    InitTask(BaseActivity activity) {
        this.activity = activity;
    }

    public void run() {
        this.message = this.activity.handler.obtainMessage();
        this.message.what = BaseActivity.LOADING_SHOW;
        this.activity.handler.sendMessage(this.message);
    }
}
