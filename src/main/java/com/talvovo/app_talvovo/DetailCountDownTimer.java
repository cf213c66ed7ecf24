/*
 * Shows a countdown in TaoDetailActivity. Each tick formats the remaining whole seconds with
 * TimeFormatter.formatCountdown, splits the result on commas and writes the day, hour, minute and
 * second parts to the four views. At the end all four show "00" and requestNewPrice is called.
 */
package com.talvovo.app_talvovo;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.util.TimeFormatter;

class DetailCountDownTimer extends CountDownTimer {
	final TaoDetailActivity activity;

	private TextView dayView;
	private TextView hourView;
	private TextView minuteView;
	private TextView secondView;

	public DetailCountDownTimer(TaoDetailActivity activity,
			long millisInFuture, long countDownInterval, TextView dayView,
			TextView hourView, TextView minuteView, TextView secondView) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.dayView = dayView;
		this.hourView = hourView;
		this.minuteView = minuteView;
		this.secondView = secondView;

	}

	@Override
	public void onFinish() {
		dayView.setText("00");
		hourView.setText("00");
		minuteView.setText("00");
		secondView.setText("00");

		activity.requestNewPrice();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 5999 ms shows as 5 seconds.
		String strTime = TimeFormatter.formatCountdown(millisUntilFinished/1000);
		String elements[] = strTime.split(",");
		// If the result splits into fewer than four parts, the caught exception leaves the views
		// up to that point updated and the rest unchanged.
		try {
			dayView.setText(elements[0]);
			hourView.setText(elements[1]);
			minuteView.setText(elements[2]);
			secondView.setText(elements[3]);
		} catch (Exception e) {
		}

	}
}
