/*
 * Runs a countdown on SetPasswordActivity's resend-code button. Each tick writes the remaining
 * seconds, and the end restores the button's text, clickability, background and padding.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;

class PasswordCountDownTimer extends CountDownTimer {
    final SetPasswordActivity activity;

    public PasswordCountDownTimer(SetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(" 重新获取 ");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.get_code_button2);
        activity.sendCodeButton.setPadding(5, 10, 5, 10);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Whole seconds come from integer division, so 59500 ms shows 59.
        activity.sendCodeButton.setText(" 重新发送(" + (millisUntilFinished / 1000) + ") ");

    }

}
