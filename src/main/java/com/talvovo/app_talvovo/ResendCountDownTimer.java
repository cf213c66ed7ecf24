/*
 * Drives the resend-code button of TiXianActivity. Each tick shows the whole seconds left, so
 * 59000 ms gives " 重新发送(59) ". At the end the button is relabelled, made clickable again and given
 * the resend frame and padding.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {
	final TiXianActivity activity;

	public ResendCountDownTimer(TiXianActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setText(" 重新获取 ");
		activity.getCodeButton.setClickable(true);
		activity.getCodeButton.setBackgroundResource(R.drawable.frame_resend);
		activity.getCodeButton.setPadding(5, 10, 5, 10);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.getCodeButton.setText(" 重新发送(" + millisUntilFinished / 1000
				+ ") ");
	}
}
