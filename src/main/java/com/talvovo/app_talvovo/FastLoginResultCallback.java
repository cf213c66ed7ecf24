/*
 * Handles the SMS request reply on the fast login screen by logging the body and passing it to
 * handleSmsResponse. A failure shows only the connect_error toast. Unlike FastLoginCallback,
 * neither path touches a loading dialog.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

class FastLoginResultCallback extends RequestCallBack<String> {

	final FastLoginActivity activity;

	FastLoginResultCallback(FastLoginActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String Msg) {
		Toast.makeText(activity, TextUtil.getStringRes(activity, R.string.connect_error), Toast.LENGTH_SHORT)
			.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("json!!!!!!!!!!", responseInfo.result);

		activity.handleSmsResponse(responseInfo.result);
	}

}
