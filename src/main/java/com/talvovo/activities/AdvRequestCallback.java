/*
 * Handles AdvActivity's load-more response: both outcomes first end the list view's load-more
 * state, then failure shows a short network error toast and success passes the raw body to
 * parseMoreData.
 */
package com.talvovo.activities;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class AdvRequestCallback extends RequestCallBack<String> {

    final AdvActivity activity;

    AdvRequestCallback(AdvActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        activity.listView.onLoadMoreComplete();
        Toast.makeText(activity, "网络出错", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.listView.onLoadMoreComplete();
        activity.parseMoreData(responseInfo.result);
    }
}
