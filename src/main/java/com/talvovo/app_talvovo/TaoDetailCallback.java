/*
 * Callback for the detail request. Success renders the body through showDetail, then hides the
 * root container and dismisses loadingDialog. Failure dismisses the dialog and shows the root
 * container.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class TaoDetailCallback extends RequestCallBack<String> {

    final OldTaoDetailActivity activity;

    TaoDetailCallback(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // The page is filled while the loading dialog is still up.
        activity.showDetail(responseInfo.result);
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }
}
