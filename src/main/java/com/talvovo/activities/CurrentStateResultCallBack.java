/*
 * Handles the review-submit request for CurrentStateActivity. A failure toasts the library's msg
 * text directly and then dismisses loadingDialog3. A success logs the body, dismisses the dialog
 * and passes the body to onReviewSubmitResult.
 */
package com.talvovo.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class CurrentStateResultCallBack extends RequestCallBack<String> {
    final CurrentStateActivity activity;

    CurrentStateResultCallBack(CurrentStateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Unlike the balance and time callbacks, this one shows the raw msg instead of the
        // NET_ERROR string.
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        activity.loadingDialog3.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.log("json", responseInfo.result);
        activity.loadingDialog3.dismiss();
        activity.onReviewSubmitResult(responseInfo.result);
    }
}
