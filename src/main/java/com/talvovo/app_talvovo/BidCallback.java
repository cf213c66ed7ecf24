/*
 * Callback for a bid-purchase request. On success the raw response body goes to
 * OldTaoDetailActivity.handleBidResult and is then logged. On failure a toast asks the user to bid
 * again.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

/**
 * 出价购买请求回调
 * 
 */
class BidCallback extends RequestCallBack<String> {
    final OldTaoDetailActivity activity;

    BidCallback(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        activity.handleBidResult(responseInfo.result);
        LogUtils.log("出价购买json", responseInfo.result);
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Toast.makeText(activity, "出价失败,请重新出价", Toast.LENGTH_SHORT).show();
        // The submit button is made clickable again so the user can resend the bid after the
        // request fails.
        activity.submitButton.setClickable(true);
    }
}
