/*
 * Handles the reply to the collect request on the detail screen. Code 100 pulses the collect
 * button, toasts success, stores IS_COLLECTED as true and swaps in the collected drawable. Code
 * 800 opens LoginActivity with a zoom transition and toasts the server message, and every other
 * code only toasts the message. Network failure logs and shows the default toast.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.UiUtil;
import com.nineoldandroids.animation.ObjectAnimator;

class CollectCallback extends RequestCallBack<String> {
	final OldTaoDetailActivity activity;

	CollectCallback(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		LogUtils.log("收藏访问失败", "是的!!!!!!!!");
		UiUtil.showDefaultToast(activity);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		LogUtils.log("收藏的json", responseInfo.result);
		BaseBean baseBean = activity.gson.fromJson(responseInfo.result,
				BaseBean.class);
		if ("100".equals(baseBean.code)) {
			ObjectAnimator
					.ofFloat(activity.collectButton, "scaleX", 1, 1.5f, 1)
					.setDuration(400).start();
			ObjectAnimator
					.ofFloat(activity.collectButton, "scaleY", 1, 1.5f, 1)
					.setDuration(400).start();
			UiUtil.showToast(activity, "收藏成功");
			// The key passed here is the fixed string IS_COLLECTED, with no item id in it.
			PreferenceStore.putBoolean(activity, "IS_COLLECTED", true);
			activity.collectButton.setBackgroundResource(R.drawable.collected);
		} else if ("800".equals(baseBean.code)) {
			Intent intent = new Intent(activity, LoginActivity.class);
			activity.startActivity(intent);
			// overridePendingTransition must follow startActivity for it to apply to that
			// transition.
			activity.overridePendingTransition(R.anim.zoom_enter,
					R.anim.push_down);
			UiUtil.showToast(activity, baseBean.message);
		} else {
			UiUtil.showToast(activity, baseBean.message);
		}
	}
}
