package com.talvovo.app_talvovo;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;

/**
 * Loads recycle orders. Both outcomes dismiss the screen's loading dialog. Failure shows the root
 * container and toasts the error message; success hides it, then passes the body to
 * handleResponse.
 */
class OfficeOrderCallback extends RequestCallBack<String>{

	final OfficRecycyleOrderActivity activity;

	OfficeOrderCallback(OfficRecycyleOrderActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
		Toast.makeText(OfficeOrderCallback.this.activity, arg1, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
		OfficeOrderCallback.this.activity.handleResponse(arg0.result);	
		
	}

}
