/*
 * Keeps navigation inside logisticsWebView and drives the loading views that
 * LogisticsLoadClickListener shows.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
   * 我的物流，加载状态处理，加载完成后隐藏加载进度条
   */
  class LogisticsWebViewClient extends WebViewClient {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    LogisticsWebViewClient(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Loading the URL in the same view and returning true keeps every link inside this WebView.
      view.loadUrl(url);
      return true;
    }
    @Override
    public void onPageFinished(WebView view, String url) {
      // Only logisticsLayout is hidden here; logisticsProgress keeps whatever visibility it had.
      activity.logisticsLayout.setVisibility(View.GONE);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
        String description, String failingUrl) {
      // On error all loading views hide and reloadButton becomes visible.
      activity.logisticsLayout.setVisibility(View.GONE);
      activity.logisticsProgress.setVisibility(View.GONE);
      activity.reloadButton.setVisibility(View.VISIBLE);
    }
  }
