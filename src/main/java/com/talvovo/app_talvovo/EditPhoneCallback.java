package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Passes the verification reply to handleVerifyResponse. A failed request shows nothing here.
 */
class EditPhoneCallback extends RequestCallBack<String> {

	final EditMyPhoneActivity activity;

	EditPhoneCallback(EditMyPhoneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.handleVerifyResponse(responseInfo.result);
	}

}
