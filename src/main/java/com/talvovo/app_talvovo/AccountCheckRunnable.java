/*
 * Asks the Alipay SDK whether an account exists and sends the answer to RechargeActivity's handler
 * as a message with what 2 and a boolean obj, keeping it apart from the pay result's what 1.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AccountCheckRunnable implements Runnable {
    final RechargeActivity activity;

    AccountCheckRunnable(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask对象
        PayTask payTask = new PayTask(activity);
        boolean isExist = payTask.checkAccountIfExist();
        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.handler.sendMessage(msg);
    }
}
