/*
 * Receives the payment commit reply: both outcomes dismiss loadingDialog, failure shows the
 * default toast, and success logs the body and passes it to handleOrderResult.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class PayCommitCallback extends RequestCallBack<String> {
	final PayActivity payActivity;

	PayCommitCallback(PayActivity a) {
		this.payActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		payActivity.loadingDialog.dismiss();
		UiUtil.showDefaultToast(payActivity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		payActivity.loadingDialog.dismiss();
		LogUtils.log("提交返回的json", responseInfo.result);
		payActivity.handleOrderResult(responseInfo.result);
	}

}
