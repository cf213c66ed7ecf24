/*
 * Receives the shop detail response for ShopDetailActivity and only logs its body; failures are
 * ignored.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class ShopDetailCallback extends RequestCallBack<String> {

	final ShopDetailActivity activity;

	ShopDetailCallback(ShopDetailActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The body is logged but not handed to the activity.
		LogUtils.log("！！！！！！！", responseInfo.result);
	}

}
