/*
 * Callback for the member-info request on the detail screen. Success passes the body to
 * handleMemberInfo. Failure re-enables the submit button and shows the default toast.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class DetailRequestCallback extends RequestCallBack<String> {

    final OldTaoDetailActivity activity;

    DetailRequestCallback(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleMemberInfo(responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The button must be made clickable again here, or the user could not retry.
        activity.submitButton.setClickable(true);
        UiUtil.showDefaultToast(activity);
    }
}
