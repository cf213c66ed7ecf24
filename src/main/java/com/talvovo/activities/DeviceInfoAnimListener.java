/*
 * When the animation ends, dismisses the activity's loading dialog and fills the brand and model
 * texts from android.os.Build; start and repeat do nothing.
 */
package com.talvovo.activities;

import android.view.animation.Animation;

/** 动画监听 */
class DeviceInfoAnimListener implements Animation.AnimationListener {
	final NativeRecycleActivity activity;

	DeviceInfoAnimListener(NativeRecycleActivity a) {
		this.activity = a;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.loadingDialog.dismiss();
		activity.brandText.setText(android.os.Build.BRAND);
		activity.modelText.setText(android.os.Build.MODEL);
	}

}
