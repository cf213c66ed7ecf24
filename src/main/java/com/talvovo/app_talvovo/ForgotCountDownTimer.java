/*
 * Drives the resend-code button on the forgot-password screen. While the timer runs, each tick
 * blocks clicks and shows the seconds left. On finish the button becomes clickable again with the
 * enabled background.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

class ForgotCountDownTimer extends CountDownTimer{

	final ForgotPassWordActivity activity;
	
	public ForgotCountDownTimer(ForgotPassWordActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeView.setText(" 重新获取 ");
		activity.sendCodeView.setClickable(true);
		activity.sendCodeView.setBackgroundResource(R.drawable.send_code_enable);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		
		activity.sendCodeView.setClickable(false);
		// Integer division truncates, so 59999 ms shows as 59.
		activity.sendCodeView.setText(" 重新发送("+millisUntilFinished/1000+") ");
		
	}
	
}
