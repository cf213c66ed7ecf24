/*
 * Passes the response of an order request to TaoErShouOrderActivity.showOrderTips. A failed
 * request is ignored, with no message to the user.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OrderCallback extends RequestCallBack<String> {
	final TaoErShouOrderActivity activity;

	OrderCallback(TaoErShouOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {

		activity.showOrderTips(info.result);
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}

}
