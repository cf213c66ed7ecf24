/*
 * Manages the wuliu web view for CurrentStateActivity. It keeps every link inside the same WebView
 * and toggles the wuliu loading layout, progress view and retry button as pages finish or fail.
 */
package com.talvovo.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class CurrentStateWebViewClient extends WebViewClient {
    final CurrentStateActivity activity;

    CurrentStateWebViewClient(CurrentStateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.wuliuLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * A load error hides both loading indicators and shows the retry button, so the user can see
     * the failure.
     */
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.wuliuLoadingLayout.setVisibility(View.GONE);
        activity.wuliuProgress.setVisibility(View.GONE);
        activity.wuliuRetryButton.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in this view and returning true keeps navigation inside the WebView
        // instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }
}
