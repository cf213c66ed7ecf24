/*
 * Handles the reply to a submission from JiShouHasBoughtActivity: the raw JSON is logged, the
 * progress dialog closes, and the body is parsed into a BaseBean whose code "100" means success
 * and closes the screen.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class JiShouHasBoughtSubmitCallback extends RequestCallBack<String> {
    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtSubmitCallback(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(HttpException e, String s) {

        activity.progressDialog.dismiss();
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        LogUtils.log("json", responseInfo.result);
        activity.progressDialog.dismiss();
        BaseBean bean = activity.gson.fromJson(responseInfo.result, BaseBean.class);
        if ("100".equals(bean.code)) {
            // The application context outlives this screen, which finishes right after; any other
            // code shows bean.message and keeps the screen open for another try.
            UiUtil.showToast(activity.getApplicationContext(), "提交成功");
            activity.finish();
        } else {
            UiUtil.showToast(activity, bean.message);
        }
    }
}
