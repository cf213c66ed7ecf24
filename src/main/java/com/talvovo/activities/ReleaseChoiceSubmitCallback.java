/*
 * Handles the submitted choice on the release screen: failure shows the default toast; success
 * parses a BaseBean and, for code "100", closes the screen with a success toast, otherwise shows
 * the server's message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ReleaseChoiceSubmitCallback extends RequestCallBack<String> {

    final JishouReleaseActivity activity;

    ReleaseChoiceSubmitCallback(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        BaseBean baseBean =
                activity.gson.fromJson(json, BaseBean.class);

        LogUtils.log("选择提交的json！！！！", json);

        if ("100".equals(baseBean.code)) {
            // The screen closes only on code "100"; any other code keeps it open for another try.
            activity.finish();
            UiUtil.showToast(activity, "提交成功");
        } else {
            // 失败时显示错误信息
            UiUtil.showToast(activity, baseBean.message);
        }
    }
}
