/*
 * Handles a like response for WenDaCommunityActivity. When the code is "100" and the liked flag is
 * set, it plays a 400 ms pulse on likeIcon from scale 1 to 1.5 and back on both axes, clears the
 * flag and adds one to likesText. Other codes show the server message, and failures are ignored.
 */
package com.talvovo.app_talvovo;

import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.javabean.BaseBean;
import com.nineoldandroids.animation.ObjectAnimator;

class LikeRequestCallback extends RequestCallBack<String> {
	final WenDaCommunityActivity activity;

	LikeRequestCallback(WenDaCommunityActivity activity) {
		this.activity = activity;
	}

	private BaseBean baseBean;

	@Override
	public void onFailure(HttpException arg0, String arg1) {

	}

	@Override
	public void onSuccess(ResponseInfo<String> info) {

		baseBean = activity.gson.fromJson(info.result, BaseBean.class);
		if ("100".equals(baseBean.code)) {

			if (activity.liked) {
				ObjectAnimator.ofFloat(activity.likeIcon, "scaleX",
						new float[] { 1.0F, 1.5F, 1.0F }).setDuration(400)
						.start();
				ObjectAnimator.ofFloat(activity.likeIcon, "scaleY",
						new float[] { 1.0F, 1.5F, 1.0F }).setDuration(400)
						.start();
				activity.liked = false;

				// likesText must hold integer text; for example "12" becomes "13", and non-numeric
				// text throws.
				activity.likesText.setText(""
						+ (Integer.parseInt(activity.likesText.getText()
								.toString()) + 1));
			}
		} else {
			Toast.makeText(activity, baseBean.message, Toast.LENGTH_SHORT)
					.show();
		}
	}

}
