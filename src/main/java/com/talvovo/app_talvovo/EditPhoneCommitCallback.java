/*
 * Ends the new number submit request, and both outcomes dismiss loadingDialog first. A failure
 * then shows the connect_error string as a short toast. A success passes the raw reply to
 * handleSubmitResponse.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.TextUtil;

class EditPhoneCommitCallback extends RequestCallBack<String> {

	final EditMyPhoneCommitActivity activity;

	EditPhoneCommitCallback(EditMyPhoneCommitActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.loadingDialog.dismiss();
		Toast.makeText(activity, TextUtil.getStringRes(activity, R.string.connect_error), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog.dismiss();
		activity.handleSubmitResponse(responseInfo.result);
	}

}
