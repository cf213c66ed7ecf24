/*
 * Shows a web page in a WebView, taking the url and title from the launching intent's extras; the
 * back button finishes the activity.
 */
package com.talvovo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;
import com.talvovo.base.BaseActivity;

public class WebViewActivity extends BaseActivity implements OnClickListener {

	private WebView webView;
	private ImageButton backButton18;
	private String url;
	private WebSettings webSettings;
	private TextView titleText4;
	private String pageTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		webView = (WebView) findViewById(R.id.web_view);
		backButton18 = (ImageButton) findViewById(R.id.back_btn);
		titleText4 = (TextView) findViewById(R.id.title_text4);

		Bundle extras = this.getIntent().getExtras();

		if (extras != null) {
			// Values are fetched with get and cast, so an extra of another type throws
			// ClassCastException; without extras url stays null.
			url = (String) extras.get("url");
			pageTitle = (String) extras.get("title");
			titleText4.setText(pageTitle);
		}

		backButton18.setOnClickListener(this);

		webSettings = webView.getSettings();
		// Wide viewport lets the page's viewport meta tag set the layout width, and JavaScript is
		// enabled for the loaded page.
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);

		webView.loadUrl(url);

		webView.setWebViewClient(new WebPageClient(this));
	}

	@Override
	public View createContentView() {
		View view = View.inflate(this, R.layout.activity_webview, null);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		default:
			break;
		}
	}

}
