/*
 * Asks PayTask whether a payment account exists. It posts the boolean answer to the activity's
 * handler2 as a message with what 2.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class CheckAccountRunnable implements Runnable {
  final ChooseBusinessWayActivity activity;
  @SuppressWarnings("unused")
  CheckAccountRunnable(ChooseBusinessWayActivity activity){
    this.activity = activity;
  }

@Override
public void run() {
        //构造PayTask对象
  PayTask payTask = new PayTask(activity);
        //调用查询接口，获取查询结果
        boolean isExist = payTask.checkAccountIfExist();
        
        // The answer goes to the handler's thread; the boolean is boxed into msg.obj.
        Message msg = new Message();
        msg.what = 2;
        msg.obj = isExist;
        activity.handler2.sendMessage(msg);
        return;
}

};
