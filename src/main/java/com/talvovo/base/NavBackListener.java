package com.talvovo.base;

import android.view.View;

class NavBackListener implements View.OnClickListener {
    final BaseActivity activity ;

    NavBackListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public void onClick(View paramView) {
        this.activity.onBackPressed();
    }
}
