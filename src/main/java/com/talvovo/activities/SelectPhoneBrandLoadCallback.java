/*
 * Handles a load-more request for SelectPhoneBrandActivity, ending the list's load-more state
 * whatever the outcome.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SelectPhoneBrandLoadCallback extends RequestCallBack<String> {
	final SelectPhoneBrandActivity activity;

	SelectPhoneBrandLoadCallback(SelectPhoneBrandActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.listView.onLoadMoreComplete();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The load-more state ends before parsing, so it is cleared even if handleResponse throws.
		activity.listView.onLoadMoreComplete();
		activity.handleResponse(responseInfo.result);
	}
}
