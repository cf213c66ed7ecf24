/*
 * Receives the reply to the existing-number code request and passes the raw body to
 * onSendCodeExistingResult.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class BindingSubmitCallback extends RequestCallBack<String> {

	final SanfangBidingActivity bindingActivity;

	BindingSubmitCallback(SanfangBidingActivity a) {
		this.bindingActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(bindingActivity);
		// On failure existingSendCodeButton becomes clickable again after the default toast,
		// allowing a retry.
		bindingActivity.existingSendCodeButton.setClickable(true);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		bindingActivity.onSendCodeExistingResult(responseInfo.result);
	}

}
