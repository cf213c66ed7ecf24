package com.talvovo.activities;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;

/**
 * Shows prefix + remaining time + suffix on each tick. When time is up it shows a fixed text in a
 * resource colour.
 */
class CountDownTextTimer extends CountDownTimer {
    final CurrentStateActivity activity;
    private TextView textView;
    private String prefix;
    private String suffix;

    /**
     * @param millisInFuture
     *            The number of millis in the future from the call to
     *            {@link #start()} until the countdown is done and
     *            {@link #onFinish()} is called.
     * @param countDownInterval
     *            The interval along the way to receive
     *            {@link #onTick(long)} callbacks.
     */
    public CountDownTextTimer(CurrentStateActivity activity, long millisInFuture, long countDownInterval, TextView textView, String prefix,
                              String suffix) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void onFinish() {
        textView.setText("已截止");
        textView.setTextColor(activity.getResources().getColor(R.color.red));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops partial seconds, e.g. 65999 ms becomes 65 s.
        textView.setText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix);
        // highlightText gets the full text and the duration part inside it. Both strings must be
        // built the same way for the part to be found.
        TextUtil.highlightText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix, TimeFormatter.formatDuration(millisUntilFinished / 1000),
                textView, activity);
    }
}
