/*
 * Handles each page of the deal record request, with activity.currentPage choosing the cleanup.
 * Page 1 owns the loading dialog and the root container, while later pages close the list's
 * load-more state. Every successful body goes to onRecordsLoaded after that cleanup.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class DealRecordCallback extends RequestCallBack<String> {

	final DealRecordActivity activity;

	DealRecordCallback(DealRecordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// A failure on page 1 shows the root container. A failure on a later page hides it and
		// ends load-more.
		if (activity.currentPage == 1) {
			activity.loadingDialog.dismiss();
			BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
		}
		if (activity.currentPage != 1) {
			BaseActivity.getRootContainer().setVisibility(View.GONE);
			activity.listView.onLoadMoreComplete();
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		if (activity.currentPage == 1) {
			BaseActivity.getRootContainer().setVisibility(View.GONE);
			activity.loadingDialog.dismiss();
		}
		if (activity.currentPage != 1) {
			activity.listView.onLoadMoreComplete();
		}
		
		activity.onRecordsLoaded(result);
	}

}
