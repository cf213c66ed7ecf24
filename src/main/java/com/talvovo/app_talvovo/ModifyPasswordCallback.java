/*
 * Logs the password change response and passes the body to
 * SetPasswordActivity.onPasswordChangeResponse; a network failure only shows a short retry toast.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class ModifyPasswordCallback extends RequestCallBack<String> {
    final SetPasswordActivity activity;

    ModifyPasswordCallback(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        Toast.makeText(activity, "网络出错，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(ResponseInfo<String> arg0) {
        LogUtils.log("修改的json", arg0.result);
        activity.onPasswordChangeResponse(arg0.result);
    }
}
