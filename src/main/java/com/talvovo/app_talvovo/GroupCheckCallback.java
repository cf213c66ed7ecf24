/*
 * Handles a group-check request from TaoDetailActivity. Success logs the JSON and passes it to
 * handleCheckGroup; failure shows the default toast and dismisses progressDialog, which is not
 * dismissed here on success.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.DebugLog;
import com.talvovo.util.UiUtil;

class GroupCheckCallback extends RequestCallBack<String> {
	final TaoDetailActivity activity;

	GroupCheckCallback(TaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showDefaultToast(activity);
		activity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		DebugLog.log("检查是否需要创建群的jason", info.result);

		activity.handleCheckGroup(info.result);

	}

}
