/*
 * Receives the reply to the payment code request: success logs the body and passes it to
 * handleSmsResult, failure shows the default toast and resets sendCodeButton.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

/** 获取证码 */
class PayCodeCallback extends RequestCallBack<String> {
	final PayActivity payActivity;

	PayCodeCallback(PayActivity a) {
		this.payActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(payActivity);
		payActivity.sendCodeButton.setText(" 重新获取 ");
		// The reset matches PayCodeCountdown.onFinish: retry label, clickable, button background
		// and dp padding through UiUtil.setPaddingDp.
		payActivity.sendCodeButton.setClickable(true);
		payActivity.sendCodeButton
				.setBackgroundResource(R.drawable.register_textview_button);
		UiUtil.setPaddingDp(payActivity, payActivity.sendCodeButton, 10, 5, 10,
				5);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("支付验证码返回的json", responseInfo.result);
		payActivity.handleSmsResult(responseInfo.result);
	}

}
