/*
 * Handles the reply to the forgot-password submission by parsing the body as a BaseBean. Code
 * "100" closes the activity, and any other code shows the server message as a toast. Network
 * failures do nothing, so the screen stays open with no notice.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ForgotSubmitCallback extends RequestCallBack<java.lang.String>{

	final ForgotPassWordActivity activity;

	ForgotSubmitCallback(ForgotPassWordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseBean bean=activity.gson.fromJson(arg0.result, BaseBean.class);
		LogUtils.log("提交返回的json", arg0.result);
		if("100".equals(bean.code)){
			activity.finish();
		}else{
			UiUtil.showToast(activity, bean.message);
		}
		
		
	}

}
