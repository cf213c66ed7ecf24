package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Account data request. Both outcomes dismiss the screen's loading dialog; the root container is
 * shown on failure and hidden on success.
 */
class ManagerAccountCallback extends RequestCallBack<String>{

	final ManagerAccountActivity activity;

	ManagerAccountCallback(ManagerAccountActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		// The root container is hidden before the data is bound.
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.bindAccountData(arg0.result);
		
		activity.loadingDialog.dismiss();
	}

}
