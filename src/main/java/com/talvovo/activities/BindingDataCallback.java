/*
 * Passes the bind request's reply body to onBindResult on SanfangBidingActivity; on failure only
 * the default toast is shown.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class BindingDataCallback extends RequestCallBack<String> {
	final SanfangBidingActivity bindingActivity;

	BindingDataCallback(SanfangBidingActivity a) {
		this.bindingActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(bindingActivity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		bindingActivity.onBindResult(responseInfo.result);
	}

}
