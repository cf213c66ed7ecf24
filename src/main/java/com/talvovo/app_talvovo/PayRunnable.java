/*
 * Hands the order string payInfo to PayTask.pay and posts the returned result string to the
 * activity's handler2 as what 1.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.talvovo.util.LogUtils;

class PayRunnable implements Runnable {
  final ChooseBusinessWayActivity activity;
  private final String payInfo;
  @SuppressWarnings("unused")
  PayRunnable(ChooseBusinessWayActivity activity, String payInfo) {
    this.activity = activity;
   this.payInfo = payInfo;
 }

 @Override
 public void run() {
        //构造PayTask对象
        PayTask alipay = new PayTask(activity);
        //调用支付接口，获取支付结果
        String result = alipay.pay(payInfo);
        LogUtils.log("payInfo!!!!!!!!!!!!!payInfo",payInfo); 
        LogUtils.log("!!!!!!调用支付接口，获取支付结果", result);
        // The result string goes to handler2 so the UI work happens on that handler's thread.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler2.sendMessage(msg);
 }
};
