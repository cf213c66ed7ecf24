/*
 * Callback for the go-pay request. Success hides the shared root container and dismisses
 * loadingDialog before handing the body to handleGoPayResponse. Failure dismisses the dialog and
 * shows the root container.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * 请求回调，成功后交给页面处理返回结果
 * 
 */
class ChooseWaySubmitCallback extends RequestCallBack<String> {

    final OldChooseBusinessWayActivity activity;

    ChooseWaySubmitCallback(OldChooseBusinessWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Because the loading UI is removed first, handleGoPayResponse runs with the dialog
        // already gone.
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        activity.handleGoPayResponse(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }
}
