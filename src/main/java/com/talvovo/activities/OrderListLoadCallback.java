/*
 * Completes the order list load for JiShouOrderListActivity, handing a successful reply body to
 * handleResponse so the screen can build its list from it.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class OrderListLoadCallback extends RequestCallBack<String> {

    private final JiShouOrderListActivity activity;

    OrderListLoadCallback(JiShouOrderListActivity activity) {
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
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();

        // A null body is skipped, so the list keeps whatever it showed before the request.
        if (responseInfo.result != null) {
            activity.handleResponse(responseInfo.result);
        }
    }
}
