/*
 * Easemob login callback for TaoDetailActivity: on success it saves the chat id and password from
 * hxLoginBean in the application and posts the chat-screen launch to the UI thread; on error it
 * logs and closes the progress dialog.
 */
package com.talvovo.app_talvovo;

import com.easemob.EMCallBack;
import com.talvovo.base.BaseApplication;
import com.talvovo.util.LogUtils;

class ChatLoginCallback2 implements EMCallBack {
    final TaoDetailActivity activity;

    ChatLoginCallback2(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int arg0, String arg1) {
        LogUtils.log("main", "登陆聊天服务器失败！");
        LogUtils.log("message", arg1);
        LogUtils.log("code", arg0 + "");
        activity.progressDialog.dismiss();
    }

    @Override
    public void onProgress(int arg0, String arg1) {

    }

    @Override
    public void onSuccess() {
        BaseApplication.getInstance().setHxId(activity.hxLoginBean.data.login.login_user);
        BaseApplication.getInstance().setPassword(activity.hxLoginBean.data.login.login_pwd);
        activity.runOnUiThread(new ChatOpenRunnable(this));
    }

}
