/*
 * Drives the logistics web view for JiShouHasBoughtActivity: links open inside the same view, a
 * finished page hides the loading layout, and a load error hides the layout and progress and shows
 * the retry button.
 */
package com.talvovo.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LogisticsWebViewClient extends WebViewClient {
    private final JiShouHasBoughtActivity activity;

    LogisticsWebViewClient(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //当打开新连接时，使用当前的 WebView，不会使用系统其他浏览器
        view.loadUrl(url);
        // Returning true marks the URL as handled, since loadUrl above has already started it in
        // this view.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {//页面加载完成

        // Only the loading layout is hidden here; the progress view's visibility is not changed on
        // success.
        activity.logisticsLayout.setVisibility(View.GONE);
    }


    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {//页面加载失败
        activity.logisticsLayout.setVisibility(View.GONE);
        activity.logisticsProgress.setVisibility(View.GONE);
        activity.retryButton2.setVisibility(View.VISIBLE);
    }
}
