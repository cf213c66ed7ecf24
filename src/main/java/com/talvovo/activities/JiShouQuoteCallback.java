/*
 * Handles the quote request for JiShouActivity: on success the shared root container is hidden,
 * the wait dialog closed, and the reply body logged and passed to handleResponse; on failure the
 * dialog closes and the container is shown.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.LogUtils;

class JiShouQuoteCallback extends RequestCallBack<String> {
    private final JiShouActivity activity;

    JiShouQuoteCallback(JiShouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        // Only a fixed marker is logged here; the error and msg are not written out.
        LogUtils.log("访问失败！！！！！！", "!!!!!!!!!!!!!!");
        // Failure shows the root container and success hides it; the screen's wait dialog is
        // dismissed either way.
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();

        LogUtils.log("报价结束", result.result);
        activity.handleResponse(result.result);


    }
}
