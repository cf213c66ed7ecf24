/*
 * Passes the reply body to checkMobileBound on OrderConfirmActivity; on failure only the default
 * toast is shown.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class OrderDataCallback extends RequestCallBack<String> {
	final OrderConfirmActivity orderActivity;

	OrderDataCallback(OrderConfirmActivity a) {
		this.orderActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(orderActivity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		orderActivity.checkMobileBound(responseInfo.result);
	}

}
