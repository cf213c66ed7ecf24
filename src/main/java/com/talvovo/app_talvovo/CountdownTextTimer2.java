/*
 * Countdown for the detail page. Each tick writes the prefix, the remaining time and the suffix
 * into the activity's countDownText. On finish the text is replaced with a closed label in red3.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.util.TimeFormatter;

/**
 * 该类供详情页倒计时使用
 */
class CountdownTextTimer2 extends CountDownTimer {

	final OldTaoDetailActivity activity;

	private String prefix;
	private String suffix;

	public CountdownTextTimer2(OldTaoDetailActivity activity,
			long millisInFuture, long countDownInterval, TextView text,
			String prefix, String suffix) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public void onFinish() {
		activity.countDownText.setText("已截止");
		activity.countDownText.setTextColor(activity.getResources().getColor(
				R.color.red3));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Milliseconds become whole seconds by integer division before formatting, e.g. 65999 ms
		// becomes 65.
		activity.countDownText.setText(prefix
				+ TimeFormatter.formatDuration(millisUntilFinished / 1000)
				+ suffix);
	}
}
