/*
 * Ends the detail request for ConfirmConfigDetailsActivity by dismissing the dialog and toggling
 * the root container shared through BaseActivity. The container is shown on failure and hidden on
 * success, and the raw body then goes to handleResponse.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * The screen's loadingDialog is dismissed without a null check, so it must exist before this request
 * is sent.
 */
class ConfirmConfigDetailsRequestCallBack extends RequestCallBack<String> {
    final ConfirmConfigDetailsActivity activity;

    ConfirmConfigDetailsRequestCallBack(ConfirmConfigDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        ((BaseActivity) activity).loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        ((BaseActivity) activity).loadingDialog.dismiss();
        // Hidden before handleResponse runs, so that method starts with the container already
        // gone.
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.handleResponse(responseInfo.result);
    }
}
