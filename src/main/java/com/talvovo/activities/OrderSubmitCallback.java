/*
 * Handles the order submit reply. Both outcomes dismiss progressDialog, and a network failure
 * toasts the remote_error string. On success the body is parsed into a BaseBean; code "100" opens
 * OfficCommitSuccessActivity with the raw JSON and finishes this screen, any other code toasts the
 * server's message.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.R;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.TextUtil;

class OrderSubmitCallback extends RequestCallBack<String> {
	final OrderConfirmActivity orderActivity;

	OrderSubmitCallback(OrderConfirmActivity a) {
		this.orderActivity = a;
	}

	private BaseBean result;
	private Gson gson;

	@Override
	public void onFailure(HttpException exception, String msg) {
		orderActivity.progressDialog.dismiss();
		Toast.makeText(orderActivity,
				TextUtil.getStringRes(orderActivity, R.string.remote_error),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		orderActivity.progressDialog.dismiss();
		gson = new Gson();
		try {
			// JsonParseException also covers JsonSyntaxException from malformed text; Gson returns
			// null for an empty body, so both cases reach the null check.
			result = gson.fromJson(responseInfo.result, BaseBean.class);
		} catch (JsonParseException e) {
			result = null;
		}
		// An unparseable reply gets the same remote_error toast as a network failure.
		if (result == null) {
			Toast.makeText(orderActivity,
					TextUtil.getStringRes(orderActivity, R.string.remote_error),
					Toast.LENGTH_SHORT).show();
			return;
		}
		if ("100".equals(result.code)) {
			orderActivity.intent = new Intent(orderActivity,
					OfficCommitSuccessActivity.class);
			// The whole reply body is passed under the extra key "JSON", and finish removes the
			// order screen from the back stack.
			orderActivity.intent.putExtra("JSON", responseInfo.result);
			orderActivity.startActivity(orderActivity.intent);
			orderActivity.finish();
		} else {
			Toast.makeText(orderActivity, result.message, Toast.LENGTH_SHORT)
					.show();
		}
	}
}
