/*
 * Callback for a TaoDetailActivity request. Success sends the result to handleMemberInfo; failure
 * re-enables buyButton and shows the default toast.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

class DetailCallback extends RequestCallBack<String> {
	final TaoDetailActivity activity;

	DetailCallback(TaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.buyButton.setClickable(true);
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {

		activity.handleMemberInfo(info.result);

	}

}
