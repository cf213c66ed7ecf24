/*
 * Receives the reply to the check on whether a chat group must be created. Success hands the JSON
 * to OldTaoDetailActivity.handleCheckGroup; failure shows the default toast and closes
 * loadingDialog11.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class CheckGroupCallback extends RequestCallBack<String> {
	final OldTaoDetailActivity activity;

	CheckGroupCallback(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		UiUtil.showDefaultToast(activity);
		activity.loadingDialog11.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("检查是否需要创建群的jason", responseInfo.result);
		activity.handleCheckGroup(responseInfo.result);
	}
}
