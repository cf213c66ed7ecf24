/*
 * Request callback for JiShouActivity that reacts only to failure, by showing the default toast;
 * on success it does nothing, so the response body is never read.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class JiShouErrorCallback extends RequestCallBack<String> {
    private final JiShouActivity activity;

    JiShouErrorCallback(JiShouActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {

    }
}
