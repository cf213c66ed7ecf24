/*
 * Handles MyReleaseFragment's first-page reply. Both outcomes dismiss the loading dialog; failure
 * then shows the error state, and success passes the raw JSON text to onDataLoaded.
 */
package com.talvovo.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class ReleaseCallback extends RequestCallBack<String> {
	final MyReleaseFragment fragment;
	ReleaseCallback(MyReleaseFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.dismissLoadingDialog();// 加载数据失败
		fragment.showErrorState();// 显示错误页面
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		LogUtils.debug("!!!!!!!!!!", "!!!!!!!!!!");
		fragment.dismissLoadingDialog();// 加载数据成功
		fragment.onDataLoaded(info.result);      // 显示成功的内容页面
	}
}
