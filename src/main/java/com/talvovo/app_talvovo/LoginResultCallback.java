/*
 * Logs the body of a successful third-party login request and forwards it to
 * LoginActivity.handleThirdPartyLogin. Network failures are ignored.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class LoginResultCallback extends RequestCallBack<String> {

	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.log("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!json", arg0.result);
		// All parsing and follow-up for the third-party result happen in the activity.
		activity.handleThirdPartyLogin(arg0.result);
		
	}

}
