/*
 * Handles the reply to publishing a question. Both paths first dismiss the activity's
 * loadingDialog. Failure logs and toasts the library message, and success logs the JSON and hands
 * it to onSubmitResult.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class OnLineAnswerPublishCallback extends RequestCallBack<String> {
	final OnLineAnswerActivity activity;

	OnLineAnswerPublishCallback(OnLineAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		activity.loadingDialog.dismiss();
		LogUtils.log("访问失败", msg);
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();
		LogUtils.log("确认发布json", responseInfo.result);
		activity.onSubmitResult(responseInfo.result);
	}
}
