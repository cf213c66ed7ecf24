/*
 * Runs a countdown on RegisterActivity's resend button, showing the remaining seconds on each
 * tick. At the end it restores the button's text, background and clickability.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

class RegisterCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText(" 重新获取 ");
        activity.resendButton.setClickable(true);
        activity.resendButton.setBackgroundResource(R.drawable.get_code_button2);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // The button is made unclickable on each tick, and only onFinish makes it clickable again.
        activity.resendButton.setClickable(false);
        activity.resendButton.setText(" 重新发送(" + (millisUntilFinished / 1000) + ") ");

    }

}
