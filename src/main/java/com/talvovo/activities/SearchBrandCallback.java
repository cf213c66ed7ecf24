/*
 * Passes the brand search reply body to onBrandListLoaded; a failure is ignored with no message or
 * state change.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchBrandCallback extends RequestCallBack<String> {
	final SearchBrandActivity activity;

	SearchBrandCallback(SearchBrandActivity a) {
		this.activity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.onBrandListLoaded(responseInfo.result);
	}
}
