/*
 * Starts the SMS code step. It shows the target number in hintText, disables sendCodeButton,
 * requests the code and starts a 60 second SmsResendTimer that ticks every second.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class SendSmsCodeListener implements View.OnClickListener {

	final EditMyPhoneActivity activity;

	SendSmsCodeListener(EditMyPhoneActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.hintText.setText("我们已给你的手机 " + activity.mobile + " 发送了一条短信验证码");
		activity.sendCodeButton.setBackgroundResource(R.drawable.bg_et_view);

		activity.sendCodeButton.setClickable(false);
		activity.requestVerifyCode();

		activity.dialogHelper = new SmsResendTimer(activity, 60 * 1000, 1000);
		activity.dialogHelper.start();
	}

}
