/*
 * Counts down a price-protection period in a TextView. Each tick rewrites the prefix, remaining
 * time and suffix and highlights the time part. At the end it shows a fixed closing message in the
 * tab text color.
 */
package com.talvovo.activities;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.TextUtil;
import com.talvovo.util.TimeFormatter;

class PriceProtectCountDownTimer extends CountDownTimer {

    final JishouReleaseActivity activity;

    private TextView textView;
    private String prefix;
    private String suffix;

    public PriceProtectCountDownTimer(
            JishouReleaseActivity activity,
            long millisInFuture,
            long countDownInterval,
            TextView textView,
            String prefix,
            String suffix) {

        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.textView = textView;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void onFinish() {
        textView.setText("价格保护已截止");
        textView.setTextColor(activity.getResources().getColor(R.color.tab_text_color));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds are cut to whole seconds before formatting, so 90500 ms becomes
        // 90 seconds. The same value is formatted twice so that highlightText can find that string
        // inside text.
        String text = prefix + TimeFormatter.formatDuration(millisUntilFinished / 1000) + suffix;

        textView.setText(text);
        TextUtil.highlightText(text, TimeFormatter.formatDuration(millisUntilFinished / 1000), textView, activity);
    }
}
