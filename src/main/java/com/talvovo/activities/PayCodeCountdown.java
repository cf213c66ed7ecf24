/*
 * Counts down the resend delay on PayActivity's sendCodeButton: each tick shows whole seconds
 * left, and onFinish restores the button as PayCodeCallback does on failure.
 */
package com.talvovo.activities;

import android.os.CountDownTimer;

import com.talvovo.R;
import com.talvovo.util.UiUtil;

/** 支付验证码计时 */
class PayCodeCountdown extends CountDownTimer {
	final PayActivity payActivity;

	public PayCodeCountdown(PayActivity a, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.payActivity = a;
	}

	@Override
	public void onFinish() {
		payActivity.sendCodeButton.setText(" 重新获取 ");
		payActivity.sendCodeButton.setClickable(true);
		payActivity.sendCodeButton
				.setBackgroundResource(R.drawable.register_textview_button);
		UiUtil.setPaddingDp(payActivity, payActivity.sendCodeButton, 10, 5, 10,
				5);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction: 4500 ms left shows 4.
		payActivity.sendCodeButton.setText(" 重新发送("
				+ millisUntilFinished / 1000 + ") ");
	}

}
