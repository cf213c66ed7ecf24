/*
 * Serves the phone edit screen's verification request. Unlike the commit step's callback, it
 * dismisses no dialog on either outcome. The reply string is handed over without being parsed
 * here.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

/**
 * Passes the verification reply to handleVerifyResponse. A failed request shows a short message.
 */
class EditPhoneCallback extends RequestCallBack<String> {

	final EditMyPhoneActivity activity;

	EditPhoneCallback(EditMyPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.handleVerifyResponse(responseInfo.result);
	}

}
