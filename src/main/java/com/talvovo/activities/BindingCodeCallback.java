/*
 * Receives the reply to the new-number code request on SanfangBidingActivity and passes the raw
 * body to onSendCodeNewResult.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class BindingCodeCallback extends RequestCallBack<String> {
	final SanfangBidingActivity bindingActivity;

	BindingCodeCallback(SanfangBidingActivity a) {
		this.bindingActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(bindingActivity);
		// On failure the default toast appears and newSendCodeButton becomes clickable again, so
		// the user can request another code.
		bindingActivity.newSendCodeButton.setClickable(true);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		bindingActivity.onSendCodeNewResult(responseInfo.result);
	}

}
