/*
 * Handles the reply to the ad page request for an AdvActivity. Both outcomes dismiss the
 * activity's loading dialog. The shared root container from BaseActivity is shown on failure and
 * hidden on success.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

//广告页数据请求的回调
class AdvLoadCallback extends RequestCallBack<String> {

	final AdvActivity advActivity;
	
	AdvLoadCallback(AdvActivity activity) {
		advActivity=activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		advActivity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		advActivity.loadingDialog.dismiss();
		// Parsing runs last, once the dialog and container are already settled.
		advActivity.parseActivityData(arg0.result);
	}
	
}
