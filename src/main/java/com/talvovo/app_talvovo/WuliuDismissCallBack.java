/*
 * Ends the loading state whatever the outcome. Success and failure both dismiss
 * activity.loadingDialog and hide BaseActivity's root container, and the response body is never
 * read.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class WuliuDismissCallBack extends RequestCallBack<String> {
	final wuliuStateActivity activity;

	WuliuDismissCallBack(wuliuStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.GONE);
	}
}
