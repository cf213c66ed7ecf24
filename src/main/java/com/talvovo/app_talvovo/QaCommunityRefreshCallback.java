package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class QaCommunityRefreshCallback extends RequestCallBack<String> {
	final QaCommunityActivity activity;

	QaCommunityRefreshCallback(QaCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		// onLoadMoreComplete runs on both paths so the list never stays in its loading state. New results
		// are handled by handleMoreResponse.
		activity.answerListView.onLoadMoreComplete();
		Toast.makeText(activity, "网络出错", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.answerListView.onLoadMoreComplete();
		activity.handleMoreResponse(responseInfo.result);
	}
}
