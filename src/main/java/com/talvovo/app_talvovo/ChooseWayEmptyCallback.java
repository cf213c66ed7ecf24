/*
 * Forwards a successful response body to handleAlipayResponse and ignores failures entirely: there
 * is no toast, no dialog change and no retry.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * 请求回调，失败时不做处理
 * 
 */
class ChooseWayEmptyCallback extends RequestCallBack<String> {

    final OldChooseBusinessWayActivity activity;

    ChooseWayEmptyCallback(OldChooseBusinessWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleAlipayResponse(responseInfo.result);
    }

    /**
     * A failed request leaves the screen exactly as it was.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

}
