/*
 * Handles a release submission response. Both outcomes dismiss loadingDialog6; failure also shows
 * the default toast. Success parses a BaseBean and, on code "100", shows a success toast and
 * closes the screen, otherwise it shows the server's message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ReleaseSubmitAltCallback extends RequestCallBack<String> {

    final JishouReleaseActivity activity;

    ReleaseSubmitAltCallback(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        UiUtil.showDefaultToast(activity);
        activity.loadingDialog6.dismiss();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        LogUtils.log("json!!!!!!!", json);

        // The dialog is dismissed before parsing, so it closes even when the body cannot be
        // parsed.
        activity.loadingDialog6.dismiss();

        BaseBean baseBean =
                activity.gson.fromJson(json, BaseBean.class);

        if ("100".equals(baseBean.code)) {
            UiUtil.showToast(activity, "提交成功");
            activity.finish();
        } else {
            UiUtil.showToast(activity, baseBean.message);
        }
    }
}
