/*
 * Routes the login request's reply to the activity. A successful body goes to
 * LoginActivity.handleLoginResult, and any network failure shows the default toast instead.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class LoginCallback extends RequestCallBack<String>{

	final LoginActivity activity;

	LoginCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		UiUtil.showDefaultToast(activity);
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		// The activity does all parsing and branching on the result.
		activity.handleLoginResult(result.result);	
	}

}
