/*
 * Handles clicks on the error view's retry button by calling the activity's onRetry, which does
 * nothing unless a subclass overrides it.
 */
package com.talvovo.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity  ;

    RetryClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
          ViewParent localViewParent = BaseActivity.getErrorView().getParent();
          if ((localViewParent != null) && ((localViewParent instanceof ViewGroup))) {
              ViewGroup localViewGroup = (ViewGroup) localViewParent;
          }
          // Reached on every click, whether or not the error view has a parent.
          this.activity.onRetry();
    }
}
