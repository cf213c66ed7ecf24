/*
 * Handles a release submission response: failure shows the default toast and dismisses
 * loadingDialog6. Success parses a BaseBean and dismisses the dialog, then on code "100" shows a
 * success toast and closes the screen, otherwise it shows the server's message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ReleaseSubmitCallback extends RequestCallBack<String> {

    final JishouReleaseActivity activity;

    ReleaseSubmitCallback(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // 网络错误处理
        UiUtil.showDefaultToast(activity);
        activity.loadingDialog6.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        LogUtils.log("json!", json);

        // In this callback the body is parsed before loadingDialog6 is dismissed.
        BaseBean baseBean = activity.gson.fromJson(json, BaseBean.class);
        activity.loadingDialog6.dismiss();

        if ("100".equals(baseBean.code)) {
            UiUtil.showToast(activity, "提交成功");
            activity.finish();
        } else {
            UiUtil.showToast(activity, baseBean.message);
        }
    }
}
