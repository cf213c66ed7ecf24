/*
 * Handles the reply to MyAnswerFragment's answer-list request. Both outcomes close the loading
 * dialog first. A failure then switches the fragment to its error state, and a success passes the
 * raw response text to onResponse for parsing.
 */
package com.talvovo.adapter;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class AnswerCallback extends RequestCallBack<String>{
	
	final MyAnswerFragment fragment;
	AnswerCallback(MyAnswerFragment fragment ){
		this.fragment=fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.dismissLoadingDialog();
		fragment.showErrorState();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		LogUtils.debug("!!!!!!!!!!", "!!!!!!!!!!");
		fragment.dismissLoadingDialog();
		fragment.onResponse(info.result);
		
	}
}
