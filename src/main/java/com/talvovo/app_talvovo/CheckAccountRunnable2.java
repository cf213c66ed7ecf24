/*
 * Builds an Alipay PayTask for the activity, asks it whether an account exists, and posts the
 * boolean to goPayHandler.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class CheckAccountRunnable2 implements Runnable {

    final OldChooseBusinessWayActivity activity;

    CheckAccountRunnable2(OldChooseBusinessWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 构造PayTask 对象
        PayTask payTask = new PayTask(activity);
        // 调用查询接口，获取查询结果
        boolean isExist = payTask.checkAccountIfExist();

        Message msg = new Message();
        // PayResultHandler2 treats what 2 as this check and shows obj in a toast; what 1 is used
        // for the pay result.
        msg.what = 2;
        msg.obj = isExist;
        activity.goPayHandler.sendMessage(msg);
    }
}
