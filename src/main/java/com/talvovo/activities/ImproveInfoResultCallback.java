/*
 * Receives the reply to the mobile check request from ImproveInfoActivity: a failed request shows
 * the default toast, and a successful reply's raw body is handed to handleMobileCheck, which does
 * all parsing and reacting.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class ImproveInfoResultCallback extends RequestCallBack<String> {
    private final ImproveInfoActivity activity;

    ImproveInfoResultCallback(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleMobileCheck(responseInfo.result);
    }
}
