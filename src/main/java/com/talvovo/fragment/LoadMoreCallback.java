package com.talvovo.fragment;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Clears the no-more-data state, appends the page, then ends the refresh. If parseListResponse
 * throws, stopRefreshDelayed is skipped.
 */
class LoadMoreCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	LoadMoreCallback(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		fragment.listView.stopRefreshDelayed(1000);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.listView.setHasNoMoreData(false);
		fragment.parseListResponse(responseInfo.result);
		fragment.listView.stopRefreshDelayed(1000);
	}
}
