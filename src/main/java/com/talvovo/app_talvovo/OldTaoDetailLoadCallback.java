/*
 * Receives the chat service JSON for the detail page and passes it to handleHxInit. Any exception
 * thrown while that method handles the data is caught and treated like a network failure: the
 * default toast is shown and loadingDialog11 is dismissed.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class OldTaoDetailLoadCallback extends RequestCallBack<String> {
	final OldTaoDetailActivity activity;

	OldTaoDetailLoadCallback(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(activity);
		LogUtils.log("访问失败", msg);
		activity.loadingDialog11.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("环信返回的json", responseInfo.result);
		try {
			activity.handleHxInit(responseInfo.result);
		} catch (Exception e) {
			UiUtil.showDefaultToast(activity);
			activity.loadingDialog11.dismiss();
		}
	}
}
