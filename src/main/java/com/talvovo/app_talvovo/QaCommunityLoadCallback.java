/*
 * Handles the first page of answers for the selected type. On success it closes the loading
 * dialog, caches the raw JSON in PreferenceStore under the key currentTid and then passes it to
 * handleResponse.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.base.BaseActivity;
import com.talvovo.util.PreferenceStore;

class QaCommunityLoadCallback extends RequestCallBack<String> {
	final QaCommunityActivity activity;

	QaCommunityLoadCallback(QaCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// Failure shows the root container, and success hides it again.
		activity.loadingDialog.dismiss();
		BaseActivity.getRootContainer().setVisibility(View.VISIBLE);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();

		// 缓存查询得到的答案
		PreferenceStore.putString(activity, activity.currentTid,
				responseInfo.result);

		// Parsing happens after the cache write, so the raw JSON for currentTid is saved even if
		// handleResponse throws. A later response for the same tid overwrites it.
		activity.handleResponse(responseInfo.result);
	}
}
