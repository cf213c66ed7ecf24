/*
 * Handles the site-list request for SelectSiteActivity: success hides the root container and
 * passes the body to handleResponse, while failure shows the container.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class SelectSiteCallback extends RequestCallBack<String> {
	final SelectSiteActivity activity;

	SelectSiteCallback(SelectSiteActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		// Failure leaves the container VISIBLE, unlike success, which hides it.
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
		// The body is parsed after the loading dialog is dismissed.
		activity.handleResponse(responseInfo.result);
	}
}
