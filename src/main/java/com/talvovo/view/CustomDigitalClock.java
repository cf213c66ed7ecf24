package com.talvovo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the time left until an end time as HH:mm:ss, once a second, and tells its CountdownListener
 * once when it reaches zero.
 */
public class CustomDigitalClock extends TextView implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private CountdownListener clockListener;
	/** End as SystemClock.elapsedRealtime(), so the count follows the main looper's clock. */
	private long endElapsed;
	private boolean counting;

	public CustomDigitalClock(Context context) {
		super(context);
	}

	public CustomDigitalClock(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setClockListener(CountdownListener listener) {
		clockListener = listener;
	}

	/** Counts down to endTime (System.currentTimeMillis() based); price is the next drop's amount. */
	public void setCountdownTime(long endTime, String price) {
		setWillEndTime(endTime);
	}

	/** Counts down to endTime (System.currentTimeMillis() based). */
	public void setWillEndTime(long endTime) {
		long left = endTime - System.currentTimeMillis();
		endElapsed = SystemClock.elapsedRealtime() + left;
		// An end already past shows zero without calling the listener.
		counting = left > 0;
		handler.removeCallbacks(this);
		run();
	}

	@Override
	public void run() {
		long left = endElapsed - SystemClock.elapsedRealtime();
		if (left <= 0) {
			setText("00:00:00");
			if (counting) {
				counting = false;
				if (clockListener != null) {
					clockListener.onFinish();
				}
			}
			return;
		}
		long seconds = (left + 999) / 1000;
		setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
		long delay = left % 1000;
		handler.postDelayed(this, delay == 0 ? 1000 : delay);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (counting) {
			handler.removeCallbacks(this);
			run();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		handler.removeCallbacks(this);
	}
}
