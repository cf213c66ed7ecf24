/*
 * Loads the logistics page from releaseBean's wuliu_url into the web view, shows the loading
 * layout and progress view, and hides the button while the page loads.
 */
package com.talvovo.activities;

import android.view.View;

class LogisticsClickListener implements View.OnClickListener {

    final JishouReleaseActivity activity;

    LogisticsClickListener(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webLogistics.loadUrl(activity.releaseBean.data.wuliu_url);
        activity.layoutWuliu.setVisibility(View.VISIBLE);
        activity.progressLogistics.setVisibility(View.VISIBLE);
        activity.btnLogistics.setVisibility(View.GONE);
    }
}
