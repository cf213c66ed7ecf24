/*
 * Drives the quick-login send-code button. Each tick shows the seconds left, and finishing
 * restores the label, clickability and enabled background. Unlike ForgotCountDownTimer, the ticks
 * here do not block clicks themselves.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

import com.talvovo.util.UiUtil;

 class LoginCodeCountDownTimer extends CountDownTimer{

	final FastLoginActivity activity;
	
	public LoginCodeCountDownTimer(FastLoginActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText(" 重新获取 ");
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.send_code_enable);
		// setBackgroundResource can replace the view's padding with the drawable's padding. The
		// padding is therefore set again afterwards: 5dp on the sides and 10dp at top and bottom,
		// converted to px.
		activity.sendCodeButton.setPadding(UiUtil.dpToPx(activity, 5.0F), UiUtil.dpToPx(activity, 10.0F), UiUtil.dpToPx(activity, 5.0F), UiUtil.dpToPx(activity, 10.0F));
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setText(" 重新发送("+millisUntilFinished/1000+") ");
		
	}
	
}
