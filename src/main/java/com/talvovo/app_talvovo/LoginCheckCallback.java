/*
 * Passes the body of a successful register-check request to
 * LoginActivity.handleRegisterCheckResult. Network failures are ignored, so the activity is never
 * told about them.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class LoginCheckCallback extends RequestCallBack<String>{

	final LoginActivity activity;

	LoginCheckCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		
		activity.handleRegisterCheckResult(arg0.result);
	}

}
