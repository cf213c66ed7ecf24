/*
 * Starts a 60-second countdown with one-second ticks on the resend button, greys the button, then
 * asks RegisterActivity to send the SMS code.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class GetCodeClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    GetCodeClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.countDownTimer = new RegisterCountDownTimer(activity, 60000, 1000);
        activity.countDownTimer.start();

        // 设置背景
        activity.resendButton.setBackgroundResource(R.drawable.btn_gray_normal);
        activity.sendSmsCode();

    }
}
