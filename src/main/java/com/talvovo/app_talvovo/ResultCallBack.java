package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * Hands the raw response of a count request to the activity's parser. Failures are ignored.
 */
class ResultCallBack extends RequestCallBack<String> {
	final BackListAdapter owner;

	ResultCallBack(BackListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		owner.activity.parseDetails(arg0.result);// 解析
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}
}
