/*
 * Handles the reply to the deal details request. On success it hides BaseActivity's shared root
 * container, passes the raw body to onDetailsLoaded and only then dismisses the loading dialog. On
 * failure it dismisses the dialog and shows the root container instead.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class DealDetailsCallback extends RequestCallBack<String> {

	final DealDetailsActivity activity;

	DealDetailsCallback(DealDetailsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// loadingDialog is this DealDetailsActivity's own, one per screen.
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		
		activity.onDetailsLoaded(responseInfo.result);

		activity.loadingDialog.dismiss();
	}

}
