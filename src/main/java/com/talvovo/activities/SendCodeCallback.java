/*
 * Handles the reply to the send-code request of GetMyPswActivity: the JSON is logged and parsed
 * into a BaseBean, code "100" starts the resend countdown, and any other code shows the server's
 * message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class SendCodeCallback extends RequestCallBack<String> {

    private final GetMyPswActivity activity;

    SendCodeCallback(GetMyPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.log("验证码json",responseInfo.result);
        BaseBean bean=activity.gson.fromJson(responseInfo.result,BaseBean.class);
        if("100".equals(bean.code)){
            // 60000 ms total with 1000 ms ticks, so the button counts down for one minute before
            // ResendCountDownTimer restores it; the screen keeps the new timer in resendTimer.
            activity.resendTimer = new ResendCountDownTimer(activity,60000, 1000);
            activity.resendTimer.start();

        }else{

            UiUtil.showToast(activity, bean.message);
        }
    }
}
