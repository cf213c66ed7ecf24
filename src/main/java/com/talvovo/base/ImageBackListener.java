package com.talvovo.base;

import android.view.View;

class ImageBackListener implements View.OnClickListener {
    final BaseActivity activity ;

    ImageBackListener(BaseActivity paramBaseActivity) {
        this.activity = paramBaseActivity;
    }

    public void onClick(View paramView) {
        this.activity.onBackPressed();
    }
}
