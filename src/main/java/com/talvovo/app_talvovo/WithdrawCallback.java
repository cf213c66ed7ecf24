/*
 * Handles a withdrawal request on TiXianActivity. Failure dismisses loadingDialog and shows a
 * network-error toast; success sets submitting and passes the JSON to handleResult, the method
 * SmsSendCallback also calls.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.DebugLog;

class WithdrawCallback extends RequestCallBack<String> {
	final TiXianActivity activity;

	WithdrawCallback(TiXianActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, "网络出错，请稍后重试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("!!!!!json", info.result);

		// The flag is set before handleResult runs, so that method sees it as true.
		activity.submitting = true;

		activity.handleResult(info.result);
	}

}
