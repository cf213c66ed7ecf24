/*
 * Delivers the end-of-quote response to EndQuoteActivity while toggling the root container shared
 * through BaseActivity. The container is visible on failure and hidden on success, and
 * onQuoteLoaded then gets the raw body.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.LogUtils;

/**
 * The screen's loadingDialog is dismissed on both outcomes without a null check.
 */
class EndQuoteRequestCallBack extends RequestCallBack<String> {
    final EndQuoteActivity activity;

    EndQuoteRequestCallBack(EndQuoteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("访问失败！！！！！！", "!!!!!!!!!!!!!!");
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // On success the container is hidden before the dialog is dismissed, and the body is
        // logged before it is handed on.
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        LogUtils.log("报价结束",responseInfo.result);
        activity.onQuoteLoaded(responseInfo.result);
    }
}
