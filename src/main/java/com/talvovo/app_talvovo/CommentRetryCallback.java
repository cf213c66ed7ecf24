/*
 * Refetches the details after a failed comment post. On success it passes the JSON to the
 * activity's parseDetails; a failure is ignored.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class CommentRetryCallback extends RequestCallBack<String> {
	final CommentRequestCallback parent;

	CommentRetryCallback(CommentRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {
		parent.activity.parseDetails(info.result);

	}

}
