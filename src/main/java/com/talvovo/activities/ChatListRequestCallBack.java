/*
 * Finishes the chat-list request of ChatListActivity by toggling the root container shared through
 * BaseActivity. On success, it passes the raw JSON body to onChatListLoaded.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

/**
 * Callback for the chat-list request. On either outcome it dismisses the screen's loading dialog if
 * one exists.
 */
class ChatListRequestCallBack extends RequestCallBack<String> {
    final ChatListActivity activity;

    ChatListRequestCallBack(ChatListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if(activity.loadingDialog != null){
            activity.loadingDialog.dismiss();
        }
        // A failure shows the root container and the default toast. msg must be non-null because
        // toString is called on it.
        BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
        UiUtil.showDefaultToast(activity);
        LogUtils.log("!!!!!!", msg.toString());
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // On success the container is hidden before the dialog goes, the reverse of the failure
        // order.
        BaseActivity.getRootContainer().setVisibility(View.GONE);
        if(activity.loadingDialog != null){

            activity.loadingDialog.dismiss();
        }
        LogUtils.log("返回的json",responseInfo.result);
        activity.onChatListLoaded(responseInfo.result);
    }
}
