package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * The screen's loadingDialog is dismissed on both outcomes without a null check, so it must be
 * created before the request.
 */
class CurrentStateInfoCallBack extends RequestCallBack<String> {
    final CurrentStateActivity activity;

    CurrentStateInfoCallBack(CurrentStateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        // The root container is hidden before the raw JSON goes to handleResponse.
        activity.handleResponse(responseInfo.result);
    }
}
