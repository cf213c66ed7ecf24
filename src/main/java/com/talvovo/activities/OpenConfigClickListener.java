/*
 * Opens ConfigDetailsActivity with the activity's requestUrl as CONFIG_URL and NATIVE set to true,
 * then finishes the current screen.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

import com.talvovo.util.LogUtils;

class OpenConfigClickListener implements View.OnClickListener {

    final NativeRecycleActivity activity;

    OpenConfigClickListener(NativeRecycleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ConfigDetailsActivity.class);
        intent.putExtra("CONFIG_URL", activity.requestUrl);

        LogUtils.log("CONFIG_URL", activity.requestUrl);
        // 标记源自于本地界面
        intent.putExtra("NATIVE", true);

        activity.startActivity(intent);
        // finish runs after startActivity, so the native screen is not left on the back stack.
        activity.finish();
    }
}
