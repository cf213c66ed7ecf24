/*
 * Handles the delete-collection response: failure shows the default toast; success parses the body
 * as a BaseBean and, when code is "100", reloads the list through loadCollections, otherwise shows
 * the server's message.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class CollectionDeleteCallback extends RequestCallBack<String> {

    final MyCollectionActivity activity;

    CollectionDeleteCallback(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        UiUtil.showDefaultToast(activity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String json = responseInfo.result;
        LogUtils.log("删除json", json);

        BaseBean baseBean =
                activity.gson.fromJson(json, BaseBean.class);

        // On code "100" the whole list is fetched again instead of collectionItems being edited
        // here.
        if ("100".equals(baseBean.code)) {
            activity.loadCollections();
        } else {
            UiUtil.showToast(activity, baseBean.message);
        }
    }
}
