/*
 * Reports each resume and pause of fragment-hosting screens to the Umeng analytics agent, after
 * the framework's own call.
 */
package com.talvovo.base;

import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the screens that host support fragments.
 */
public class MyFragmentActivity extends FragmentActivity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Paired with onResume so each visit is closed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
