// Stand-in for Alipay's PayTask: no Alipay here, every payment answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {}

    public String pay(String payInfo) { return "resultStatus={6001};memo={用户中途取消};result={}"; }

    public boolean checkAccountIfExist() { return false; }
}
