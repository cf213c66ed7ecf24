/*
 * Handles the version-check response for SettingActivity, passing the body to
 * handleVersionResponse. Network failures and parsing exceptions both end in the default toast.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class SettingCallback extends RequestCallBack<String> {
	final SettingActivity activity;

	SettingCallback(SettingActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("访问成功", "!!!!!!!!!!");
		String result = responseInfo.result;
		try {
			// Any exception from parsing is caught here and logged, then the default toast is
			// shown, so a malformed body does not crash the callback.
			activity.handleVersionResponse(result);
		} catch (Exception e) {
			LogUtils.log("版本解析失败", String.valueOf(e));
			UiUtil.showDefaultToast(activity);
		}
	}
}
