/*
 * Turns messages sent to ChooseBusinessWayActivity into UI actions, keyed by what. 1 carries the
 * raw pay result string that PayRunnable sends, which is parsed with PayResult. 2 carries the
 * account check boolean that CheckAccountRunnable sends, shown only in a toast. Other what values
 * are ignored.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayResult;
import com.talvovo.activities.ReleaseSucessActivity;
import com.talvovo.util.LogUtils;

class PayResultHandler extends Handler {
  final ChooseBusinessWayActivity activity;
  @SuppressWarnings("unused")
  PayResultHandler(ChooseBusinessWayActivity activity) {
    this.activity = activity;
  }

  @SuppressWarnings("unchecked")
  @Override
  public void  handleMessage(Message msg) {
      
      switch (msg.what) {
              // 支付结果
              case 1: {
                      PayResult payResult = null;
             // msg.obj must be the String returned by PayTask.pay; any other type throws
             // ClassCastException.
             payResult = new PayResult((String) msg.obj);
             LogUtils.log("!!!!!!调用支付接口，获取支付结果2",payResult.toString());
             String result2 = payResult.getResult();
             
             String resultStatus = payResult.getResultStatus();
             // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
             if (TextUtils.equals(resultStatus, "9000")) {
                     Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                     // A confirmed payment replaces this screen with ReleaseSucessActivity and
                     // IS_PAY true. ChooseBusinessWayPayCallback uses the same target for a
                     // non-third-party success.
                     activity.intent=new Intent(activity, ReleaseSucessActivity.class);
                     activity.intent.putExtra("IS_PAY", true);
                     activity.startActivity(activity.intent);
                     activity.finish();
              } else {
                 // 判断resultStatus 为非“9000”则代表可能支付失败
                 // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                 if (TextUtils.equals(resultStatus, "8000")) {
                         // The pending and failure cases only show a toast and leave the screen
                         // open.
                         Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
                 } else {
                     // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                     Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                 }
             }
                      
                      
              break; }
              // 账户检查结果
              case 2: {
                  // msg.obj is the boxed Boolean, so the text ends in true or false.
                  Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                  break; }
              default:
                  break;
          }
  }
};
