/*
 * Handles the configuration-details response for ConfigDetailsActivity. Either outcome dismisses
 * the loading dialog if one exists. A failure shows the container again, while a success parses
 * the body as BaseBean and branches on its code.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;

class ConfigDetailsRequestCallBack extends RequestCallBack<String> {
    final ConfigDetailsActivity activity;

    ConfigDetailsRequestCallBack(ConfigDetailsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        activity.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        // Nothing catches a parse exception here, so a body gson cannot read propagates out of
        // onSuccess.
        BaseBean base = activity.gson.fromJson(responseInfo.result, BaseBean.class);
        // Only code "100" stores the raw body under NATIVE_PHONE_JSON, hides the container and
        // builds the pager through setupPager. Any other code shows the server message and closes
        // the screen.
        if ("100".equals(base.code)) {
            PreferenceStore.putString(activity, "NATIVE_PHONE_JSON", responseInfo.result);
            activity.container.setVisibility(View.GONE);
            activity.setupPager();
        } else {
            UiUtil.showToast(activity, base.message);
            activity.finish();
        }
    }
}
