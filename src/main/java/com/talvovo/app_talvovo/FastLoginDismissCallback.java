/*
 * Only closes the fast login loading dialog when its request ends, and ignores the reply body. The
 * null checks let it run even when no dialog was created.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class FastLoginDismissCallback extends RequestCallBack<String> {

	final FastLoginActivity activity;

	FastLoginDismissCallback(FastLoginActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
	}

}
