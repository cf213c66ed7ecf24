/*
 * Handles the reply to the version check. A network failure, or any exception thrown while the
 * activity handles the response, sends the user on to the next page, so a failed check still lets
 * startup continue.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class VersionCheckCallback extends RequestCallBack<String> {

	final WelcomeActivity activity;

	VersionCheckCallback(WelcomeActivity activity) {
		this.activity = activity;
	}

	// 访问更新接口失败
		@Override
		public void onFailure(HttpException error, String msg) {
			activity.enterNextPage();
		}

		// 访问更新接口成功
		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			LogUtils.log("访问成功", "!!!!!!!!!!");
			try {
				activity.handleVersionResponse(responseInfo.result);
			} catch (Exception e) {
				activity.enterNextPage();
			}
		}

}
