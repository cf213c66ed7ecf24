/*
 * Handles the first brand-list request for SelectPhoneBrandActivity: on success the body goes to
 * handleResponse, and either way the root container is hidden and the loading dialog dismissed.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class SelectPhoneBrandCallback extends RequestCallBack<String> {
	final SelectPhoneBrandActivity activity;

	SelectPhoneBrandCallback(SelectPhoneBrandActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Parsing runs before the loading UI is removed.
		activity.handleResponse(responseInfo.result);
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
	}
}
