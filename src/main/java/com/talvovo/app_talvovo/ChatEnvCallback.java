/*
 * Handles the response to a chat-setup request for TaoDetailActivity. Success passes the JSON to
 * handleHxInit; failure shows the default toast and dismisses progressDialog.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.DebugLog;
import com.talvovo.util.UiUtil;

class ChatEnvCallback extends RequestCallBack<String> {
	final TaoDetailActivity activity;

	ChatEnvCallback(TaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
		DebugLog.log("访问失败", arg1);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("环信返回的json", info.result);

		// Any exception from handleHxInit gets the same toast and dialog dismissal as a network
		// failure.
		try {
			activity.handleHxInit(info.result);
		} catch (Exception e) {
			UiUtil.showDefaultToast(activity);

			activity.progressDialog.dismiss();
		}

	}

}
