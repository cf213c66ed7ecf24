/*
 * Handles the advanced-filter request for TaoErShouActivity: success removes the loading overlay
 * and passes the body to parseAdvancedFilter, while failure shows a network error toast.
 */
package com.talvovo.activities;

import android.view.View;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.TextUtil;

class TaoErShouCallback extends RequestCallBack<String> {
	final TaoErShouActivity activity;

	TaoErShouCallback(TaoErShouActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// The overlay is made visible again only if the loading dialog was still showing, so a
		// background failure after the first load leaves the screen as is.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
		}
		Toast.makeText(activity,
				TextUtil.getStringRes(activity, R.string.error_network),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
		// Parsing runs after the loading UI has been cleared.
		activity.parseAdvancedFilter(responseInfo.result);
	}
}
