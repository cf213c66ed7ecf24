package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.UiUtil;

class JiShouHasBoughtResultCallback extends RequestCallBack<String> {

    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtResultCallback(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException e, String s) {
        activity.progressDialog.dismiss();

        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // Only code "100" is success: a toast is shown and the screen finishes. Otherwise the
        // server's message is shown and the screen stays open. The progress dialog closes on both.
        activity.progressDialog.dismiss();
        BaseBean bean = activity.gson.fromJson(responseInfo.result, BaseBean.class);
        if ("100".equals(bean.code)) {
            UiUtil.showToast(activity, "提交成功");

            activity.finish();

        } else {
            UiUtil.showToast(activity, bean.message);
        }
    }
}
