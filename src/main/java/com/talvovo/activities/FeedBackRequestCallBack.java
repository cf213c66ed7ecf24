/*
 * Handles the feedback submission for FeedBackActivity. Both outcomes dismiss the loading dialog
 * first. A failure shows the default toast, and a success parses the body as BaseBean and branches
 * on its code.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class FeedBackRequestCallBack extends RequestCallBack<String> {
    final FeedBackActivity activity;

    FeedBackRequestCallBack(FeedBackActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        UiUtil.showDefaultToast(activity);
        LogUtils.log("服务器拒绝访问", "");
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.loadingDialog.dismiss();
        LogUtils.log("json!!!!!!!!", responseInfo.result);
        // Any exception from parsing or from reading base falls back to the default toast and
        // leaves the screen open.
        try {
            BaseBean base = activity.gson.fromJson(responseInfo.result, BaseBean.class);
            // Code "100" shows a success toast and closes the screen. Any other code keeps the
            // screen open and shows the server message.
            if ("100".equals(base.code)) {
                UiUtil.showToast(activity, "提交成功");
                activity.finish();
            } else {
                UiUtil.showToast(activity, base.message);
            }
        } catch (Exception e) {
            UiUtil.showDefaultToast(activity);
        }

    }
}
