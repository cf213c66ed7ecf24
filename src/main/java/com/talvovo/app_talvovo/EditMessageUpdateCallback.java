/*
 * Ends the profile save request, and both outcomes dismiss progressDialog first. A failure shows a
 * network error toast. A success logs the body and passes it, unparsed, to onSaveResult.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.LogUtils;

class EditMessageUpdateCallback extends RequestCallBack<String> {

	final EditMyMessgeActivity activity;

	EditMessageUpdateCallback(EditMyMessgeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, "网络出错，请稍后再试", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.progressDialog.dismiss();
		LogUtils.log("修改资料的json", responseInfo.result);
		
		activity.onSaveResult(responseInfo.result);
	}

}
