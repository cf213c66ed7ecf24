/*
 * Receives the result of logging MemberCenterFragment into the chat server. A failure is only
 * logged with its code and message. Success stores the login user and password from the owner's
 * indexBean in BaseApplication, then runs LoadChatsRunnable on the main activity's UI thread.
 */
package com.talvovo.fragment;

import com.easemob.EMCallBack;
import com.talvovo.base.BaseApplication;
import com.talvovo.util.LogUtils;

class ChatLoginCallback implements EMCallBack {
	final MemberCenterFragment owner;

	ChatLoginCallback(MemberCenterFragment memberCenterFragment) {
		owner = memberCenterFragment;
	}

	@Override
	public void onError(int arg0, String arg1) {

		LogUtils.log("main", "登陆聊天服务器失败！");
		LogUtils.log("message", arg1);
		LogUtils.log("code", new StringBuilder(String.valueOf(arg0)).toString());

	}

	@Override
	public void onProgress(int arg0, String arg1) {

	}

	@Override
	public void onSuccess() {

		BaseApplication.getInstance().setHxId(owner.indexBean.data.login.login_user);
		BaseApplication.getInstance().setPassword(owner.indexBean.data.login.login_pwd);
		owner.mainActivity.runOnUiThread(new LoadChatsRunnable(this));

	}
}
