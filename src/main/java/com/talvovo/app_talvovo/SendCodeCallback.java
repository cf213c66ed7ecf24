/*
 * Passes the response body to RegisterActivity.onRegisterResponse; on failure it makes
 * registerButton clickable again so the request can be retried.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SendCodeCallback extends RequestCallBack<String> {
    final RegisterActivity activity;

    SendCodeCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.registerButton.setClickable(true);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.onRegisterResponse(arg0.result);
    }
}
