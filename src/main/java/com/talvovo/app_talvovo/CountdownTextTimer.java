/*
 * Counts down to a deadline inside a TextView. On each tick it rewrites the text as prefix,
 * formatted remaining time and suffix, and passes the time part to TextUtil.highlightText. When
 * the countdown ends, the text switches to a fixed closed label in the zitishenhui color. The
 * caller must call start(), because CountDownTimer does not run until then.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;

class CountdownTextTimer extends CountDownTimer {

	final CurrentStateTaoershouActivity activity;

	private TextView   textView;
	private String     prefix;
	private String     suffix;

	public CountdownTextTimer(CurrentStateTaoershouActivity act, long millisInFuture, long countDownInterval,
	                          TextView textView, String prefix, String suffix) {
		super(millisInFuture, countDownInterval);

		activity = act;
		this.textView = textView;
		this.prefix = prefix;
		this.suffix = suffix;
	}

	@Override
	public void onFinish() {
		textView.setText("已截止");
		textView.setTextColor(activity.getResources().getColor(R.color.zitishenhui));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Dividing by 1000 truncates, so 59,999 ms left formats as 59 seconds.
		textView.setText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix);
		TextUtil.highlightText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix,
			TimeFormatter.formatDuration(millisUntilFinished / 1000), textView, activity);
	}

}
