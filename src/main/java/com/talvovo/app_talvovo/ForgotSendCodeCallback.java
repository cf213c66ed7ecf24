/*
 * Handles the reply to the forgot-password code request by parsing the body as a BaseBean. Code
 * "100" starts a new 60-second ForgotCountDownTimer with one-second ticks, stored on the activity
 * as resultHelper. Any other code toasts the server message, and network failures are ignored.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ForgotSendCodeCallback extends RequestCallBack<java.lang.String>{

	final ForgotPassWordActivity activity;

	ForgotSendCodeCallback(ForgotPassWordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		LogUtils.log("验证码的json", arg0.result);
		BaseBean bean=activity.gson.fromJson(arg0.result, BaseBean.class);
		// Putting the literal first makes a missing code count as a failure instead of throwing.
		if("100".equals(bean.code)){
			activity.resultHelper = new ForgotCountDownTimer(activity, 60000, 1000);
			activity.resultHelper.start();
			activity.sendCodeView.setBackgroundResource(R.drawable.send_code_should_input);
		}else{
			UiUtil.showToast(activity, bean.message);
		}
		
		
	}

}
