/*
 * Receives the reply to the signed POST that the adapter's submitConfirmation sends. A failure
 * only shows a short connection-error toast. A success logs the raw body and passes it to
 * handleSubmitResponse, which parses it and decides which screen comes next.
 */
package com.talvovo.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.app_talvovo.R;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

class SubmitAddressCallBack extends RequestCallBack<String> {
	final TaoOrderListAdapter adapter;

	SubmitAddressCallBack(TaoOrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException e, String message) {
		Toast.makeText(
				adapter.context,
				TextUtil.getStringRes(adapter.context, R.string.connect_error_try_later),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.debug("提交地址返回的json", responseInfo.result);
		adapter.handleSubmitResponse(responseInfo.result);
	}
}
