/*
 * Controls sendCodeButton while resending is blocked. Each tick keeps the button unclickable and
 * shows the whole seconds left, so 45,800 ms left reads 重新发送(45). On finish, the label,
 * clickability and normal background come back.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

class SmsResendTimer extends CountDownTimer {

	final EditMyPhoneActivity activity;

	public SmsResendTimer(EditMyPhoneActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		this.activity = activity;
	}

	public void onFinish() {
		activity.sendCodeButton.setText(" 重新获取 ");
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.bg_btn_normal);
	}

	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton.setText(" 重新发送(" + millisUntilFinished / 1000 + ") ");
	}

}
