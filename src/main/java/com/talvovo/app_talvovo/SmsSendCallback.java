/*
 * Handles an SMS-code request on TiXianActivity. A failure clears codeRequested and shows the
 * error text in a toast. A success only clears codeRequested when it is set, and passes the JSON
 * to handleResult only when it is already false.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.DebugLog;

import android.widget.Toast;

class SmsSendCallback extends RequestCallBack<String> {
	final TiXianActivity activity;

	SmsSendCallback(TiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		DebugLog.log("发送短信", "失败");
		activity.codeRequested = false;
		Toast.makeText(activity, arg1, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("发送短信", "成功");

		if (activity.codeRequested) {

			activity.codeRequested = false;

		} else {

			activity.handleResult(info.result);

		}
	}

}
