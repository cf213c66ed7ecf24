/*
 * Counts down the resend delay on newSendCodeButton: each tick shows the whole seconds left, and
 * onFinish restores the button's label, clickability, background and padding.
 */
package com.talvovo.activities;

import android.os.CountDownTimer;

import com.talvovo.R;

/** 验证码计时 */
class BindingCodeCountdown extends CountDownTimer {
	final SanfangBidingActivity bindingActivity;

	public BindingCodeCountdown(SanfangBidingActivity a,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.bindingActivity = a;
	}

	@Override
	public void onFinish() {
		bindingActivity.newSendCodeButton.setText(" 重新获取 ");
		bindingActivity.newSendCodeButton.setClickable(true);
		bindingActivity.newSendCodeButton
				.setBackgroundResource(R.drawable.register_textview_button);
		// setPadding takes raw pixels, so this padding does not scale with screen density.
		bindingActivity.newSendCodeButton.setPadding(5, 10, 5, 10);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction: 59999 ms left shows 59.
		bindingActivity.newSendCodeButton.setText(" 重新发送("
				+ millisUntilFinished / 1000 + ") ");
	}

}
