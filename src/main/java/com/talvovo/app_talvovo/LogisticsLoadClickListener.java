/*
 * Starts loading the order's wuliu_url into logisticsWebView, shows the loading layout and
 * progress, and hides the reload button; LogisticsWebViewClient hides them again when loading
 * ends.
 */
package com.talvovo.app_talvovo;

import android.view.View;

// 我的物流，点击后才加载物流链接
  class LogisticsLoadClickListener implements View.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    LogisticsLoadClickListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View v) {
      // orderBean.data must already be loaded, or reading wuliu_url throws.
      activity.logisticsWebView.loadUrl(activity.orderBean.data.wuliu_url);
      activity.logisticsLayout.setVisibility(View.VISIBLE);
      activity.logisticsProgress.setVisibility(View.VISIBLE);
      activity.reloadButton.setVisibility(View.GONE);
    }
  }
