/*
 * Counts down toward a refund deadline, rewriting the given TextView on each tick as prefix,
 * remaining time and suffix, with the time part highlighted through TextUtil. When the countdown
 * ends the text shows the closed label in the theme orange color. Nothing happens until the caller
 * calls start().
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;

class ApplyRefundCountDownTimer extends CountDownTimer{

		final ApplyTuiHuoTuiKuanActivity activity;
		
		public ApplyRefundCountDownTimer(ApplyTuiHuoTuiKuanActivity activity, long millisInFuture,
				long countDownInterval,TextView textView,String prefix,String suffix) {
			super(millisInFuture, countDownInterval);
			this.activity=activity;
			this.textView=textView;
			this.prefix=prefix;
			this.suffix=suffix;
		}
		private String prefix;
		private String suffix;
		private TextView textView;
		@Override
		public void onFinish() {

			textView.setText("已截止");
			textView.setTextColor(activity.getResources().getColor(R.color.theme_orange));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Remaining milliseconds are divided down to whole seconds before formatting, so 90500
			// ms is shown as 90 seconds.
			textView.setText(prefix+TimeFormatter.formatDuration(millisUntilFinished / 1000)+suffix);
			
			TextUtil.highlightText(prefix+TimeFormatter.formatDuration(millisUntilFinished / 1000)+suffix,TimeFormatter.formatDuration(millisUntilFinished / 1000), textView,activity);
		}
	
}
