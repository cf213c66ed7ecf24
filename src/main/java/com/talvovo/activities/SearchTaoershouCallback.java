/*
 * Passes the hot-search response body to SearchTaoershouActivity; failures produce no action.
 */
package com.talvovo.activities;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SearchTaoershouCallback extends RequestCallBack<String>{
	
	final SearchTaoershouActivity activity;

	SearchTaoershouCallback(SearchTaoershouActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> result) {
		// The raw response string goes unparsed to the activity, which handles it.
		activity.onHotSearchLoaded(result.result);
	}
}
