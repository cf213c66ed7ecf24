/*
 * Completes a request started from CurrentStateActivity, dismissing loadingDialog3 first on both
 * paths.
 */
package com.talvovo.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.R;
import com.talvovo.util.TextUtil;

/**
 * loadingDialog3 is dismissed on both outcomes. A success passes the raw JSON to onSubmitResult.
 */
class CurrentStateTimeCallBack extends RequestCallBack<String> {
    final CurrentStateActivity activity;

    CurrentStateTimeCallBack(CurrentStateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog3.dismiss();
        // Failures show the localized NET_ERROR string rather than the library's msg.
        Toast.makeText(activity, TextUtil.getStringRes(activity, R.string.NET_ERROR), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // loadingDialog3 must be non-null here, as it is dismissed without a check.
        activity.loadingDialog3.dismiss();
        activity.onSubmitResult(responseInfo.result);
    }
}
