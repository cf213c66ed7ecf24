/*
 * Logs a fresh price response and passes it to TaoDetailActivity.handleNewPrice; a failed request
 * is ignored, so the shown price stays as it was.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class PriceRefreshCallback extends RequestCallBack<String> {
    final TaoDetailActivity activity;

    PriceRefreshCallback(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.log("请求新价格的json", arg0.result);
        activity.handleNewPrice(arg0.result);
    }

}
