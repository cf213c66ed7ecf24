/*
 * When the web view finishes loading a page, hides the shared root container from BaseActivity and
 * dismisses the activity's loading dialog.
 */
package com.talvovo.activities;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talvovo.base.BaseActivity;

class WebPageClient extends WebViewClient {

	final WebViewActivity activity;

	WebPageClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		BaseActivity.getRootContainer().setVisibility(View.GONE);
		activity.loadingDialog.dismiss();
	}
}
