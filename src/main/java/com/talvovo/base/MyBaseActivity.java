package com.talvovo.base;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * Plain base of the screens that set their own content view.
 */
public class MyBaseActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
