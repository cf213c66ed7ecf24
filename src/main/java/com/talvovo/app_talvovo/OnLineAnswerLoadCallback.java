/*
 * Passes the loaded response body to OnLineAnswerActivity.parseTypeList on success; a failed
 * request is ignored, so nothing is shown and the activity stays as it was.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class OnLineAnswerLoadCallback extends RequestCallBack<String> {
	final OnLineAnswerActivity activity;

	OnLineAnswerLoadCallback(OnLineAnswerActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onFailure(HttpException exception, String msg) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.parseTypeList(responseInfo.result);
	}
}
