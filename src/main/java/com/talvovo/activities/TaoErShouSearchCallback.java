/*
 * Handles the goods search request for TaoErShouActivity. Success dismisses both loading dialogs,
 * hides the overlay and passes the body to parseGoodsList; failure dismisses whichever dialogs are
 * showing and shows a network error toast.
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

class TaoErShouSearchCallback extends RequestCallBack<String> {
	final TaoErShouActivity activity;

	TaoErShouSearchCallback(TaoErShouActivity act) {
		activity = act;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		// loadingDialog7 may be null, so it is checked before use.
		if (activity.loadingDialog7 != null && activity.loadingDialog7.isShowing()) {
			activity.loadingDialog7.dismiss();
		}
		// The overlay comes back only when the main loading dialog was still up, meaning the first
		// load failed.
		if (activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
			BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
		}
		Toast.makeText(activity,
				TextUtil.getStringRes(activity, R.string.error_network),
				Toast.LENGTH_SHORT).show();
		// Only a failed load-more moves currentPage back by one, e.g. 3 becomes 2, and clears
		// loadingMore.
		if (activity.loadingMore) {
			activity.currentPage--;
			activity.loadingMore = false;
		}
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// loadingDialog7 is dismissed only if present and showing.
		if (activity.loadingDialog7 != null && activity.loadingDialog7.isShowing()) {
			activity.loadingDialog7.dismiss();
		}
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
		activity.parseGoodsList(responseInfo.result);
	}
}
