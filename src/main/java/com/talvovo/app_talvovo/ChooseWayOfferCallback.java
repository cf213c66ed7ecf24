/*
 * Callback for the order submission made after a way is chosen. The response is logged and passed
 * to handleSubmitResponse, and loadingDialog10 is dismissed on both success and failure.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

/**
 * 选择方式后提交订单事件处理回调
 * 
 */
class ChooseWayOfferCallback extends RequestCallBack<String> {

    final OldChooseBusinessWayActivity activity;

    ChooseWayOfferCallback(OldChooseBusinessWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        LogUtils.log("提交成功返回的json", responseInfo.result);
        // 成功处理
        activity.handleSubmitResponse(responseInfo.result);
        // The dialog stays up while handleSubmitResponse runs. Both paths dismiss this instance
        // field, not loadingDialog.
        activity.loadingDialog10.dismiss();
    }

    /**
     * A failure only closes the dialog; the user gets no message and the activity's state is
     * untouched.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
        activity.loadingDialog10.dismiss();
    }
}
