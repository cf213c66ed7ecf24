/*
 * Web view client for the logistics page that switches JishouReleaseActivity's loading layout,
 * progress view and retry button when loading ends or fails.
 */
package com.talvovo.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LogisticsWebViewClient2 extends WebViewClient {

    final JishouReleaseActivity activity;

    LogisticsWebViewClient2(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 页面加载完成回调
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        activity.layoutWuliu.setVisibility(View.GONE); // 页面加载完成，隐藏加载布局
    }

    /**
     * 加载出错回调
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // 页面加载错误，隐藏加载布局，显示重试按钮
        activity.layoutWuliu.setVisibility(View.GONE);
        // Hiding the progress view and showing btnLogistics allows a retry, because
        // LogisticsClickListener reloads the URL and hides the button again.
        activity.progressLogistics.setVisibility(View.GONE);
        activity.btnLogistics.setVisibility(View.VISIBLE);
    }

    /**
     * 拦截 URL 跳转
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 在当前 WebView 内加载，不跳转浏览器
        view.loadUrl(url);
        // Returning true after loadUrl tells the web view the navigation is handled, so followed
        // links open inside it.
        return true;
    }
}
