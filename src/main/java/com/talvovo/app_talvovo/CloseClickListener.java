/*
 * Click listener that finishes RegisterActivity, closing the registration screen.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    CloseClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
