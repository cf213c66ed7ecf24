package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Loads the address list, updating the shared static dialog and error view only while dialogShown
 * is false.
 */
class ManagerAddressCallback extends RequestCallBack<String> {

    final ManagerAddressActivity activity;

    ManagerAddressCallback(ManagerAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {

        // While dialogShown is true the response is ignored: the loading dialog and error view
        // stay as they are.
        if (!activity.dialogShown) {
            ManagerAddressActivity.loadingDialog.dismiss();
            BaseActivity.getErrorView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        if (!activity.dialogShown) {

            BaseActivity.getErrorView().setVisibility(View.GONE);
            ManagerAddressActivity.loadingDialog.dismiss();
            activity.handleResponse(responseInfo.result);
        }
    }
}
