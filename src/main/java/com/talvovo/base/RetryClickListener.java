package com.talvovo.base;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

class RetryClickListener implements View.OnClickListener {
    final BaseActivity activity  ;

    RetryClickListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public void onClick(View paramView) {
          ViewParent localViewParent = BaseActivity.getErrorView().getParent();
          if ((localViewParent != null) && ((localViewParent instanceof ViewGroup))) {
              ViewGroup localViewGroup = (ViewGroup) localViewParent;
          }
          this.activity.onRetry();
    }
}
