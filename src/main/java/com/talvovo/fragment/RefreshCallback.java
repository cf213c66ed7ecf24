package com.talvovo.fragment;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Appends refreshed rows, then calls stopRefreshDelayed(1000). On failure a toast is shown and
 * stopRefreshDelayed(1000) is called as well.
 */
class RefreshCallback extends RequestCallBack<String> {
	
	final TaoErShouFragment fragment;
	
	RefreshCallback(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(fragment.mainActivity, "网络出错", Toast.LENGTH_SHORT).show();
		fragment.listView.stopRefreshDelayed(1000);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		fragment.appendListResponse(responseInfo.result);
		fragment.listView.stopRefreshDelayed(1000);
	}
}
