/*
 * Handles the server reply to a BackListAdapter request made for the row at a given position. The
 * body is parsed as a BaseBean. With code "100", and while activity.isLoading is set, it writes
 * position + 1 into the adapter's last clicked view, pulses it, clears isLoading, sets
 * needsRefresh and reloads the adapter. Any other code toasts the server message. A network
 * failure clears isLoading and toasts the error text.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.nineoldandroids.animation.ObjectAnimator;

class BidCallBack extends RequestCallBack<String> {
	final BackListAdapter owner;
	private final int position;

	BidCallBack(BackListAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onSuccess(ResponseInfo<String> arg0) {
		BaseBean invitationResult = owner.activity.gson.fromJson(arg0.result,
				BaseBean.class);
		if ("100".equals(invitationResult.code)) {
			// When isLoading has already been cleared, a success reply changes nothing.
			if (owner.activity.isLoading) {
				// 计数加一并播放缩放动画
				owner.lastClickedView.setText(String.valueOf(position + 1));
				ObjectAnimator.ofFloat(owner.lastClickedView, "scaleX", 1f, 1.5f, 1f)
						.setDuration(400).start();
				ObjectAnimator.ofFloat(owner.lastClickedView, "scaleY", 1f, 1.5f, 1f)
						.setDuration(400).start();
				owner.activity.isLoading = false;
				owner.activity.needsRefresh = true;
				owner.reloadData();
			}
		} else {
			Toast.makeText(owner.activity, invitationResult.message, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		owner.activity.isLoading = false;
		Toast.makeText(owner.activity, arg1, Toast.LENGTH_SHORT).show();
	}
}
