/*
 * Handles the details fetch of WenDaCommunityActivity. Both outcomes dismiss loadingDialog;
 * success also hides BaseActivity's root container and passes the JSON to parseDetails.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class DetailsRequestCallback extends RequestCallBack<String> {
	final WenDaCommunityActivity activity;

	DetailsRequestCallback(WenDaCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// Failure shows the root container again.
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		// The container is hidden before parsing, so it stays hidden even if parseDetails throws.
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
		activity.parseDetails(info.result);
	}

}
