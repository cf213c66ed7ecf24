/*
 * Handles the first-page reply for BidRecordFragment. Both outcomes dismiss the loading dialog; a
 * failure then shows the error state, and a success hands the raw JSON text to onDataLoaded.
 */
package com.talvovo.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class BidRecordCallback extends RequestCallBack<String> {
	final BidRecordFragment fragment;
	BidRecordCallback(BidRecordFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.dismissLoadingDialog();
		fragment.showErrorState();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		LogUtils.debug("!!!!!!!!!!", "!!!!!!!!!!");
		fragment.dismissLoadingDialog();// 加载数据成功
		fragment.onDataLoaded(info.result);// 获取数据，json解析，显示内容页面
	}
}
