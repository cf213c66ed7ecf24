/*
 * Calls the Alipay SDK's pay with the given payInfo, logs the input and the result, and posts the
 * result string to goPayHandler as a what-1 message for PayResultHandler2 to parse.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.talvovo.util.LogUtils;

class PayRunnable2 implements Runnable {

    final OldChooseBusinessWayActivity activity;
    private final String payInfo;

    PayRunnable2(OldChooseBusinessWayActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {

        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        LogUtils.log("payInfo!!!!!!!!!!!!!payInfo", payInfo);
        LogUtils.log("!!!!!!调用支付接口，获取支付结果", result);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.goPayHandler.sendMessage(msg);
    }
}
