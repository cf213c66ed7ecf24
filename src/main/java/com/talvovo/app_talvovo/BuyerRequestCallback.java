/*
 * Callback for BuyerActivity's requests. Success passes the body and the activity's requestType to
 * handleResponse, then hides the shared root container and dismisses the loading dialog. Failure
 * dismisses the dialog and shows the root container instead.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.LogUtils;

/**
 * 买家模块请求回调
 * 
 */
class BuyerRequestCallback extends RequestCallBack<String> {
    final BuyerActivity activity;

    BuyerRequestCallback(BuyerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.log("!!!!!!!!!!", "!!!!!!!!!!");
        // requestType is read when the response arrives, not when the request was sent.
        activity.handleResponse(responseInfo.result, activity.requestType);
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }
}
