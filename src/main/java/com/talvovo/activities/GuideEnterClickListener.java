/*
 * Handles the enter button on the guide screen by opening MainActivity, storing a preference that
 * the guide was passed, and then closing the guide screen.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.util.PreferenceStore;

//进入按钮点击监听
class GuideEnterClickListener implements View.OnClickListener {
    private Intent intent;
    private final GuideActivity activity;

    GuideEnterClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Saved as true under the key GUIDE; finishing afterwards removes the guide from the back
        // stack, so Back from the main screen does not return to it.
        PreferenceStore.putBoolean(activity, "GUIDE", true);
        activity.finish();
    }
}
