package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Loads the collection list; both outcomes dismiss the screen's dialog, and success hides the error
 * view before handing the body on.
 */
class CollectionLoadCallback extends RequestCallBack<String> {

    final MyCollectionActivity activity;

    CollectionLoadCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog.dismiss();
        BaseActivity.getErrorView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;

        BaseActivity.getErrorView().setVisibility(View.GONE);
        activity.loadingDialog.dismiss();
        activity.handleResponse(json);
    }
}
