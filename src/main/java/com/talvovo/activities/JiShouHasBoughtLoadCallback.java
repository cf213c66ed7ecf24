/*
 * Completes the order load for JiShouHasBoughtActivity: on success the raw reply body goes to
 * handleResponse, which fills the screen, and on failure the shared BaseActivity root container is
 * made visible instead.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class JiShouHasBoughtLoadCallback extends RequestCallBack<String> {

    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtLoadCallback(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onFailure(HttpException error, String msg) {
        // Failure shows the root container and success hides it; the screen's wait dialog is
        // dismissed either way.
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The root container is hidden and the dialog closed before handleResponse runs, so any
        // views or dialogs it shows appear on a settled screen.
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        activity.handleResponse(responseInfo.result);
    }
}
