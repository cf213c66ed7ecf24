/*
 * Callback for the chat server login started from the detail screen. Failure logs the code and
 * message and closes loadingDialog11. Success records the login user and password on the
 * application singleton, then posts OpenChatRunnable to the UI thread to open the chat.
 */
package com.talvovo.app_talvovo;

import com.easemob.EMCallBack;
import com.talvovo.base.BaseApplication;
import com.talvovo.util.LogUtils;

class ChatLoginCallback implements EMCallBack {

	final OldTaoDetailActivity activity;

	ChatLoginCallback(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
		LogUtils.log("main", "登陆聊天服务器失败！");
		LogUtils.log("message", message);
		LogUtils.log("code", code + "");
		activity.loadingDialog11.dismiss();
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onSuccess() {
		BaseApplication.getInstance().setHxId(
				activity.hxLogin.data.login.login_user);
		BaseApplication.getInstance().setPassword(activity.hxLogin.data.login.login_pwd);
		activity.runOnUiThread(new OpenChatRunnable(this));

	}
}
