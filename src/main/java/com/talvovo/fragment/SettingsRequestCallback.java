/*
 * xUtils callback for a member-center request: a successful body goes to
 * MemberCenterFragment.onPayPswResponse, and a failure shows the default toast against the
 * fragment's MainActivity.
 */
package com.talvovo.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class SettingsRequestCallback extends RequestCallBack<String> {
    final MemberCenterFragment fragment;

    SettingsRequestCallback(MemberCenterFragment memberCenterFragment) {
        super();
        this.fragment = memberCenterFragment;
    }

    @Override
    public void onFailure(HttpException httpException, String msg) {
        // Only the generic toast is shown; the exception and message are not passed on.
        UiUtil.showDefaultToast(this.fragment.mainActivity);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        this.fragment.onPayPswResponse(responseInfo.result);
    }
}
