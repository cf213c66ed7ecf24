/*
 * Handles the registration reply for LoginActivity. Network failures show the default toast. A
 * successful body is parsed into a BaseBean with a new Gson set on the activity. Code "100" moves
 * on to fetchMobileCode, and any other code toasts the server message.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class RegisterCallback extends RequestCallBack<String>{

	
	private BaseBean baseBean;
	final LoginActivity activity;

	RegisterCallback(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.log("注册的json!!!!!!!!!", arg0.result);
		// This replaces the activity's shared gson on every success, so other handlers using
		// activity.gson get this instance afterwards.
		activity.gson = new Gson();
		this.baseBean=activity.gson.fromJson(arg0.result, BaseBean.class);
		if("100".equals(this.baseBean.code)){
			activity.fetchMobileCode();
		}else{
			Toast.makeText(activity, this.baseBean.message, Toast.LENGTH_SHORT).show();
		}
		
	}
	
	
	
}
