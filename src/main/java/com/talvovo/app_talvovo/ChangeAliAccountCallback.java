/*
 * Finishes an account change request for ChangeAliAccountActivity. Either outcome dismisses
 * loadingDialog. A success logs the JSON and passes it to handleResult. A failure shows a short
 * toast with the network_talvovo string resource instead.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

class ChangeAliAccountCallback extends RequestCallBack<String> {
    final ChangeAliAccountActivity activity;
    ChangeAliAccountCallback(ChangeAliAccountActivity activity) {
    	this.activity = activity;
    }
    @Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();
		String json = responseInfo.result;
		LogUtils.log("json!!!!!!!!", json);
		activity.handleResult(json);

	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		// No result handling runs on failure, so this toast is the user's only feedback.
		Toast.makeText(activity, TextUtil.getStringRes(activity, 
				R.string.network_talvovo), Toast.LENGTH_SHORT).show();
	}
}
