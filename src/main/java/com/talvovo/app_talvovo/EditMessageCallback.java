/*
 * Passes the member info reply body, unparsed, to onMemberInfoLoaded. A failed request is ignored,
 * so the screen keeps its current content and shows no message.
 */
package com.talvovo.app_talvovo;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class EditMessageCallback extends RequestCallBack<String> {

	final EditMyMessgeActivity activity;

	EditMessageCallback(EditMyMessgeActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onFailure(HttpException arg0, String arg1) {
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String response = responseInfo.result;
		activity.onMemberInfoLoaded(response);
	}

}
