/*
 * Handles the reply to a submission from JiShouHasBoughtActivity: the progress dialog closes in
 * both outcomes, and a successful body is parsed with the screen's Gson into a BaseBean whose code
 * decides what follows.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.UiUtil;

class JiShouHasBoughtConfirmCallback extends RequestCallBack<String> {

    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtConfirmCallback(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {

        activity.progressDialog.dismiss();
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        activity.progressDialog.dismiss();
        BaseBean bean = activity.gson.fromJson(responseInfo.result, BaseBean.class);
        // Only "100" counts as success: a toast confirms it and loadOrderData reloads the order so
        // the screen shows its new state. Any other code, null included, shows the server's
        // message instead.
        if ("100".equals(bean.code)) {
            UiUtil.showToast(activity, "提交成功");
            activity.loadOrderData();
        } else {
            UiUtil.showToast(activity, bean.message);
        }
    }
}
