/*
 * Handles the order submit reply, and both paths dismiss loadingDialog9. A failure shows
 * connect_error. A success parses the body into the activity's baseBean using its gson.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;

class TaoershouSubmitCallback extends RequestCallBack<String> {

	final CurrentStateTaoershouActivity activity;

	TaoershouSubmitCallback(CurrentStateTaoershouActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		Toast.makeText(activity, activity.getResources().getString(R.string.connect_error), Toast.LENGTH_SHORT).show();
		activity.loadingDialog9.dismiss();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		activity.loadingDialog9.dismiss();
		activity.baseBean  = activity.gson.fromJson(responseInfo.result, BaseBean.class);

		LogUtils.log("json", responseInfo.result);

		String code = activity.baseBean.code;
		
		// Any code other than "100", a missing code included, shows the server's message. Code
		// "100" shows a success toast and starts a new CurrentStateTaoershouActivity with the same
		// order_id, deal, jiaoyi_method and url extras. It then finishes this instance, so the
		// screen is rebuilt from those extras.
		if (!"100".equals(code)) {
			Toast.makeText(activity, activity.baseBean.message, Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
			activity.intent = new Intent(activity, CurrentStateTaoershouActivity.class);
			activity.intent.putExtra("order_id", activity.orderId);
			activity.intent.putExtra("deal", activity.dealType);
			activity.intent.putExtra("jiaoyi_method", activity.jiaoyiMethod);
			activity.intent.putExtra("url", activity.stateUrl);
			activity.startActivity(activity.intent);
			activity.finish();
		}
	}

}
