/*
 * Handles a load-more reply for BidRecordFragment. Success passes the text to onLoadMoreResult and
 * failure toasts a network error; both paths finish the list's load-more state.
 */
package com.talvovo.adapter;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BidRecordBean;

class BidRecordLoadMoreCallback extends RequestCallBack<String> {
	final BidRecordFragment fragment;
	BidRecordLoadMoreCallback(BidRecordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onFailure(HttpException error, String msg) {
		Toast.makeText(fragment.getActivity(), "网络出错", Toast.LENGTH_SHORT).show();
		// Undoes the increment made in onLoadMore so that the next attempt asks for the same page
		// again.
		fragment.currentPage--;
		fragment.refreshListView.onLoadMoreComplete();
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		fragment.onLoadMoreResult(BidRecordBean.class, info.result);
		fragment.refreshListView.onLoadMoreComplete();
	}
}
