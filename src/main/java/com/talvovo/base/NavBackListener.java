/*
 * Sends clicks on the error view's back button to onBackPressed, which closes a showing dialog
 * first.
 */
package com.talvovo.base;

import android.view.View;

class NavBackListener implements View.OnClickListener {
    final BaseActivity activity ;

    NavBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
