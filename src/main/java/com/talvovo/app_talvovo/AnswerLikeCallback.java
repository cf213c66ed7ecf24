/*
 * Handles the server reply to a like request sent by QaAnswerListAdapter.sendLike. On code 100 it
 * raises the number shown in the adapter's likeCountView by one and pulses that view; any other
 * code toasts the server message. Network failures toast the library's error text.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.nineoldandroids.animation.ObjectAnimator;

class AnswerLikeCallback extends RequestCallBack<String> {
	final QaAnswerListAdapter adapter;

	AnswerLikeCallback(QaAnswerListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		Toast.makeText(adapter.activity, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		BaseBean baseBean = adapter.activity.gson.fromJson(
				responseInfo.result, BaseBean.class);
		if ("100".equals(baseBean.code)) {
			// The new count comes from the view's current text, which must parse as an integer,
			// e.g. "5" becomes "6".
			adapter.likeCountView.setText(""
					+ (Integer.parseInt(adapter.likeCountView.getText()
							.toString()) + 1));
			// Both axes scale from 1 to 1.5 and back over 400 ms, which together give one uniform
			// pulse.
			ObjectAnimator
					.ofFloat(adapter.likeCountView, "scaleX", 1, 1.5f, 1)
					.setDuration(400).start();
			ObjectAnimator
					.ofFloat(adapter.likeCountView, "scaleY", 1, 1.5f, 1)
					.setDuration(400).start();
		} else
			Toast.makeText(adapter.activity, baseBean.message,
					Toast.LENGTH_SHORT).show();
	}
}
