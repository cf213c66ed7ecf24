package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Loads the address list, updating the screen's dialog and error view only if dialogShown
 * was false when the request was sent.
 */
class ManagerAddressCallback extends RequestCallBack<String> {

    final ManagerAddressActivity activity;
    private final boolean dialogShown;

    ManagerAddressCallback(ManagerAddressActivity activity) {
        this.activity = activity;
        this.dialogShown = activity.dialogShown;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        // A request sent while dialogShown was true (the delete) has its response ignored: the
        // loading dialog and error view stay as they are.
        if (!dialogShown) {
            activity.loadingDialog.dismiss();
            BaseActivity.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (!dialogShown) {

            BaseActivity.getErrorView().setVisibility(View.GONE);
            activity.loadingDialog.dismiss();
            activity.handleResponse(responseInfo.result);
        }
    }
}
