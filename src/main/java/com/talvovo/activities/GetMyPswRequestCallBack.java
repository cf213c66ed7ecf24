/*
 * Handles the response to GetMyPswActivity's request. The loading dialog is dismissed on both
 * outcomes. A success is parsed as BaseBean: code "100" shows the 修改成功 toast and closes the
 * screen, while any other code shows the server message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class GetMyPswRequestCallBack extends RequestCallBack<String> {
    final GetMyPswActivity activity;

    GetMyPswRequestCallBack(GetMyPswActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.log("Json", responseInfo.result);
        activity.loadingDialog.dismiss();
        // No catch surrounds the parse, so an exception from gson propagates out of onSuccess
        // after the dialog is already dismissed.
        BaseBean base = activity.gson.fromJson(responseInfo.result, BaseBean.class);
        if ("100".equals(base.code)) {
            UiUtil.showToast(activity, "修改成功");
            activity.finish();
        } else {
            UiUtil.showToast(activity, base.message);
        }

    }
}
