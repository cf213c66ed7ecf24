package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Both outcomes dismiss the screen's loading dialog; failure shows the shared error view, and
 * success hides it and hands the body on.
 */
class ReleaseUploadCallback extends RequestCallBack<String> {

    final JishouReleaseActivity activity;

    ReleaseUploadCallback(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException httpexception, String s) {
        activity.loadingDialog.dismiss();
        BaseActivity.getErrorView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseinfo) {
        String jsonResult = responseinfo.result;
        // The error view is cleared first so an earlier failure does not stay visible.
        BaseActivity.getErrorView().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();

        activity.handleResponse(jsonResult);
    }
}
