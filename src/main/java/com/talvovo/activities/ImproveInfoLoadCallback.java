package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class ImproveInfoLoadCallback extends RequestCallBack<String> {
    private final ImproveInfoActivity activity;

    ImproveInfoLoadCallback(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On failure the root container is shown and on success it is hidden; the screen's wait
        // dialog is dismissed either way.
        activity.loadingDialog.dismiss();
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        // The raw response text is left to the activity to parse.
        activity.handleMemberIndex(result.result);
    }
}
