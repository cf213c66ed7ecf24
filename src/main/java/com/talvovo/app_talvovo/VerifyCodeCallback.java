/*
 * Handles the verification code request for SetPasswordActivity. Code "100" greys and locks the
 * send button, then starts a 60-second countdown with one-second ticks, stored in unusedHelper.
 * Other codes show the server message, and failures show a retry toast.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class VerifyCodeCallback extends RequestCallBack<String> {
    final SetPasswordActivity activity;

    VerifyCodeCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Toast.makeText(activity, "网络出错，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.log("验证码json", arg0.result);
        BaseBean base = activity.gson.fromJson(arg0.result, BaseBean.class);
        if ("100".equals(base.code)) {
            activity.sendCodeButton.setBackgroundResource(R.drawable.btn_gray_normal);
            // Padding is set after the background because setBackgroundResource can replace it
            // with the drawable's own padding; PasswordCountDownTimer.onFinish uses the same
            // order.
            activity.sendCodeButton.setPadding(5, 10, 5, 10);
            activity.sendCodeButton.setClickable(false);
            activity.unusedHelper = new PasswordCountDownTimer(activity, 60000, 1000);
            activity.unusedHelper.start();
        } else {
            UiUtil.showToast(activity, base.message);
        }
    }
}
