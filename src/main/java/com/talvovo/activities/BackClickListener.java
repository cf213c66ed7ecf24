/*
 * Click listener that makes any view act like the system back key on the given activity.
 */
package com.talvovo.activities;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
