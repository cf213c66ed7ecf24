/*
 * Sends clicks on the title-bar close button to onBackPressed, which first dismisses a showing
 * loading dialog.
 */
package com.talvovo.base;

import android.view.View;

class ImageBackListener implements View.OnClickListener {
    final BaseActivity activity ;

    ImageBackListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
