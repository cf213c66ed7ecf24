/*
 * Ends the goods detail load for TaoDetailActivity: on success the body goes to
 * handleGoodsResponse, then the shared root container is hidden and loadingDialog is closed.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class DetailDataCallback extends RequestCallBack<String> {
    final TaoDetailActivity activity;

    DetailDataCallback(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        activity.loadingDialog.dismiss();
        // On failure the root container is shown and the screen's loadingDialog is closed.
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        // The response is handled before the container is hidden and the dialog closed.
        activity.handleGoodsResponse(arg0.result);
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
    }


}
