/*
 * Passes the raw body of JishouOrderActivity's order request to showCounts on success; on failure
 * it only writes a log line and leaves the screen unchanged.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class OrderCallback extends RequestCallBack<String> {

    final JishouOrderActivity activity;

    OrderCallback(JishouOrderActivity activity) {
        this.activity = activity;
    }

    public void onFailure(HttpException httpexception, String s) {
        LogUtils.log("!!!!!!", "\u5931\u8d25");
    }

    public void onSuccess(ResponseInfo<String> responseinfo) {
        LogUtils.log("~~~~~~~", responseinfo.result);
        activity.showCounts(responseinfo.result);
    }
}
