/*
 * Receives the reply to the buyer address submission. On success the raw JSON is logged and passed
 * to BuyerActivity.handleSwitchResult; on any network failure the connect_failed string resource
 * is toasted instead.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

class BuyerAddressCallback extends RequestCallBack<String> {
	final BuyerActivity activity;

	BuyerAddressCallback(BuyerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		Toast.makeText(activity,
				TextUtil.getStringRes(activity, R.string.connect_failed),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("提交地址返回的json", responseInfo.result);
		activity.handleSwitchResult(responseInfo.result);
	}
}
