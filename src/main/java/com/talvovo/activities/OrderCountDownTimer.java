/*
 * Shows a countdown on a given TextView for JiShouHasBoughtActivity: each tick writes prefix,
 * remaining time and suffix, with the time part highlighted, and when time runs out the text
 * becomes a fixed label in red.
 */
package com.talvovo.activities;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;

//倒计时
class OrderCountDownTimer extends CountDownTimer {

    private TextView textView;
    private final JiShouHasBoughtActivity activity;
    private String prefix = "";
    private String suffix = "";

    public OrderCountDownTimer(JiShouHasBoughtActivity activity, long millisInFuture, long countDownInterval, TextView textView, String prefix, String suffix) {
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
        // Remaining milliseconds are cut to whole seconds before formatting, e.g. 65900 ms gives
        // 65 s. The same string is built again for highlightText, which gets the full text and the
        // time part to mark in it.
        textView.setText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix);
        TextUtil.highlightText(prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix,
                TimeFormatter.formatDuration(millisUntilFinished / 1000), textView, activity);
    }
}
