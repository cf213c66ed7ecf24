/*
 * Handles the reply to JiShouActivity's submit request: the body is logged and parsed with Gson
 * into an SnBean, the loadingDialog5 wait dialog is closed, and code "100" moves on to
 * ReleaseSucessActivity.
 */
package com.talvovo.activities;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.SnBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class JiShouSubmitCallback extends RequestCallBack<String> {

    private final JiShouActivity activity;

    JiShouSubmitCallback(JiShouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LogUtils.log("!!!!!!!!", "提交失败!!!!!!!!!!!");
        activity.loadingDialog5.dismiss();
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {

        LogUtils.log("!!!!!!!!", arg0.result);
        SnBean bean = activity.gson.fromJson(arg0.result, SnBean.class);
        activity.loadingDialog5.dismiss();
        LogUtils.log("bean.code", bean.code + "");
        // On success the intent carries JISHOU as true and the sn from bean.data, and this screen
        // finishes so Back skips it. Any other code shows the server's message and the user stays
        // on this screen.
        if ("100".equals(bean.code)) {

            activity.intent = new Intent(activity, ReleaseSucessActivity.class);
            activity.intent.putExtra("JISHOU", true);
            activity.intent.putExtra("Sn", bean.data.sn);
            activity.startActivity(activity.intent);
            activity.finish();
        } else {
            UiUtil.showToast(activity, bean.message);
        }
    }
}
