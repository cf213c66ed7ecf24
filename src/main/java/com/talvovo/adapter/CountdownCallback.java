/*
 * Applies refreshed data for one row after MyReleaseFragment.onCountdownTick refetches the page
 * holding that row; a failed request is ignored.
 */
package com.talvovo.adapter;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.javabean.MyReleaseBean;

class CountdownCallback extends RequestCallBack<String> {
	final MyReleaseFragment fragment;
	private final int position;
	private final int page;
	CountdownCallback(MyReleaseFragment fragment, int position, int page) {
		this.fragment = fragment;
		this.position = position;
		this.page = page;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		BaseBean bb = fragment.gson.fromJson(info.result, BaseBean.class);
		if("100".equals(bb.code)) {
			MyReleaseBean temp = fragment.gson.fromJson(info.result, MyReleaseBean.class);
			// position is the list-wide index and page is the page it falls on, so position -
			// (page - 1) * 6 is its index within the page: position 8 on page 2 gives 2.
			fragment.releases.set(position, temp.data.list_info.get(position - (page -1) * 6));
			fragment.startTimes.put(position, System.currentTimeMillis());
			fragment.countdownStarted.put(position, true);
			fragment.countdownClock.setVisibility(View.VISIBLE);
			// cha_time is multiplied by 1000 before being added to the current milliseconds, so a
			// value of 30 gives an end time 30000 ms from now.
			fragment.countdownClock.setCountdownTime(System.currentTimeMillis() + temp.data.list_info.get(position - (page -1) * 6).depreciate_info.cha_time * 1000, temp.data.list_info.get(position - (page -1) * 6).depreciate_price);
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
