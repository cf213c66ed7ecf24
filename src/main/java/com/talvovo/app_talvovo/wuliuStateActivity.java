/*
 * Screen that inflates activity_wuliu and binds its title, subtitle, logo and list views in
 * onCreate, then calls loadLogistics. That method sends a GET through xUtils HttpUtils with a
 * WuliuDismissCallBack. Right after starting the request it attaches a WuliuStateAdapter to the
 * list. HttpUtils.send runs the request in the background, so the adapter is set without waiting
 * for the response.
 */
package com.talvovo.app_talvovo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.base.BaseActivity;

public class wuliuStateActivity extends BaseActivity {

	private TextView tvTitle;
	private TextView tvSubtitle;
	private ImageView ivLogo;
	private ListView listView;
	private HttpUtils httpUtils;

	/**
	 * Fixed sample strings; WuliuStateAdapter shows one row per entry.
	 */
	String dummyItems[] = {"dsfdsfsd","sdfsdfsdfsd","fdsfsdfsd"};
	@Override
	public View createContentView() {
		
		// Supplies the content view to BaseActivity instead of calling setContentView directly.
		return View.inflate(this, R.layout.activity_wuliu, null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view lookups come after super.onCreate, so the layout from createContentView has to
		// be in place by then.
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvSubtitle = (TextView) findViewById(R.id.tv_subtitle);
		ivLogo = (ImageView) findViewById(R.id.iv_logo);
		listView = (ListView) findViewById(R.id.list);
		loadLogistics();
		
		
	}
	private void loadLogistics() {
		// A new HttpUtils is created on each call and kept in the field.
		httpUtils = new HttpUtils();
		
		String url = "";
		httpUtils.send(HttpMethod.GET, url, new WuliuDismissCallBack(this));
		listView.setAdapter(new WuliuStateAdapter(this));
		
	}

}
