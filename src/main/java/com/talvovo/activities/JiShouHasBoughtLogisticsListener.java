/*
 * Opens the logistics detail for the current order: its wuliu_url is loaded in the screen's web
 * view while the logistics layout and progress show and the retry button hides;
 * LogisticsWebViewClient then swaps them when loading ends.
 */
package com.talvovo.activities;

import android.view.View;

//物流详情
class JiShouHasBoughtLogisticsListener implements View.OnClickListener {
    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtLogisticsListener(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logisticsWebView.loadUrl(activity.orderBean.data.wuliu_url);
        activity.logisticsLayout.setVisibility(View.VISIBLE);
        activity.logisticsProgress.setVisibility(View.VISIBLE);
        activity.retryButton2.setVisibility(View.GONE);

    }
}
