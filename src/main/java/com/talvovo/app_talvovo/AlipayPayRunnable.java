/*
 * Runs an Alipay payment for the given order string and posts the SDK's raw result string to
 * RechargeActivity's handler with what 1, the code that keeps it apart from the account check's
 * what 2.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.talvovo.util.LogUtils;

class AlipayPayRunnable implements Runnable {
    final RechargeActivity activity;
    private final String payInfo;

    AlipayPayRunnable(RechargeActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        // 构造PayTask对象
        PayTask alipay = new PayTask(activity);
        // 调用alipay方法，获取支付结果

        String result = alipay.pay(payInfo);
        LogUtils.log("payInfo!!!!!!!!!!!!!payInfo", payInfo);

        LogUtils.log("!!!!!!调用支付接口，获取支付结果", result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
