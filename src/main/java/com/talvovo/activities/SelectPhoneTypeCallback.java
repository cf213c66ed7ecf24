/*
 * Handles model-list responses for SelectPhoneTypeActivity, treating page 1 as the first load and
 * any other page as load-more before passing the body to handleResponse.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class SelectPhoneTypeCallback extends RequestCallBack<String> {
	final SelectPhoneTypeActivity activity;

	SelectPhoneTypeCallback(SelectPhoneTypeActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A failed request only ends the load-more state; the first-load overlay and dialog remain
		// as they were.
		activity.listView.onLoadMoreComplete();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// Page 1 clears the full-screen loading state; later pages only end load-more, e.g. page 3
		// ends load-more.
		if (activity.page == 1) {
			BaseActivity.getRootContainer().setVisibility(View.GONE);
			activity.loadingDialog.dismiss();
		}

		if (activity.page != 1) {
			activity.listView.onLoadMoreComplete();
		}

		activity.handleResponse(responseInfo.result);
	}
}
