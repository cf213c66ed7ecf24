/*
 * Passes the response body to SetPasswordActivity.onPaySetStatusResponse; a failed request is
 * ignored and leaves the screen unchanged.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SetPasswordCallback extends RequestCallBack<String> {
    final SetPasswordActivity activity;

    SetPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {

    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        activity.onPaySetStatusResponse(arg0.result);

    }
}
