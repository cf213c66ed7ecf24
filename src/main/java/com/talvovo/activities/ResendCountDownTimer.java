/*
 * Counts down the resend wait for the verification code button on GetMyPswActivity, showing the
 * seconds left on each tick and restoring the button's text, clickability, background and padding
 * when it ends.
 */
package com.talvovo.activities;

import android.os.CountDownTimer;

import com.talvovo.app_talvovo.R;

//发送验证码倒计时
class ResendCountDownTimer extends CountDownTimer {

    private final GetMyPswActivity activity;

    public ResendCountDownTimer(GetMyPswActivity activity,long millisInFuture,
                                long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendCodeButton.setText(" 重新获取 ");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.a_button_bg2);
        activity.sendCodeButton.setPadding(5, 10, 5, 10);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds come from whole-number division, e.g. 59400 ms shows 59.
        activity.sendCodeButton.setText(" 重新发送("+millisUntilFinished/1000+") ");
    }
}
