/*
 * Handles the reply to the publish request sent from ImproveInfoActivity: loadingDialog4 closes
 * first either way, then a failure shows the library's message as a short toast and a success
 * passes the logged JSON body to handleSubmitResult.
 */
package com.talvovo.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

//确认发布请求回调
class PublishConfirmCallback extends RequestCallBack<String> {
    private final ImproveInfoActivity activity;

    PublishConfirmCallback(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        LogUtils.log("访问失败", msg);
        activity.loadingDialog4.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {

        LogUtils.log("确认发布json", result.result);
        activity.loadingDialog4.dismiss();
        activity.handleSubmitResult(result.result);
    }
}
