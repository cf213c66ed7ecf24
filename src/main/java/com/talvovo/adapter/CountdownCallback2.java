/*
 * Lets a listener receive a view id together with its CustomDigitalClock and end TextView.
 */
package com.talvovo.adapter;

import android.widget.TextView;

import com.talvovo.view.CustomDigitalClock;

/**
 * 倒计时的回调
 */
public interface CountdownCallback2 {

    void onCountdownTick(int viewId, CustomDigitalClock countdown, TextView countdownEnd);
}
