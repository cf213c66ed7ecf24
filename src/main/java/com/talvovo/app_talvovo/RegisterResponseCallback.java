/*
 * Passes the response body to RegisterActivity.onSendCodeResponse; failures do nothing and leave
 * the screen unchanged.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class RegisterResponseCallback extends RequestCallBack<String> {
    final RegisterActivity activity;

    RegisterResponseCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.onSendCodeResponse(arg0.result);
    }
}
