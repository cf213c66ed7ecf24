/*
 * Ends the bind request on the fast login screen, and both outcomes dismiss loadingDialog. A
 * failure logs the message and shows connect_error. A success logs the body and passes it to
 * handleBindResponse. Unlike FastLoginDismissCallback, it does not check loadingDialog for null.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;
import com.talvovo.util.TextUtil;

class FastLoginCallback extends RequestCallBack<String> {

	final FastLoginActivity activity;

	FastLoginCallback(FastLoginActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String Msg) {
		activity.loadingDialog.dismiss();
		LogUtils.log("!!!!!!!!!", Msg);
		Toast.makeText(activity, TextUtil.getStringRes(activity, R.string.connect_error), Toast.LENGTH_SHORT)
			.show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();

		LogUtils.log("json!!!!!!!!!!", responseInfo.result);

		activity.handleBindResponse(responseInfo.result);
	}

}
