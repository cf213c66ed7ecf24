/*
 * Handles the order-info load reply: both outcomes dismiss loadingDialog, failure shows
 * BaseActivity's root container, and success hides it and passes the body to onOrderInfoLoaded.
 */
package com.talvovo.activities;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

class OrderLoadCallback extends RequestCallBack<String> {
	final OrderConfirmActivity orderActivity;

	OrderLoadCallback(OrderConfirmActivity a) {
		this.orderActivity = a;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		orderActivity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// The container is hidden and the dialog dismissed before the body is handed on.
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		orderActivity.loadingDialog.dismiss();
		orderActivity.onOrderInfoLoaded(responseInfo.result);
	}

}
