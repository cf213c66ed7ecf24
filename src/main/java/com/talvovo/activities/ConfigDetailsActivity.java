/*
 * Shows a three-page configuration view whose data is fetched from a URL passed in the intent.
 * onCreate reads CONFIG_URL and NATIVE, adds an action bar whose retry and back buttons route to
 * onClick, starts ConfigDetailsDispatchTask on its own thread and fires fetchConfig, whose reply
 * goes to ConfigDetailsRequestCallBack. setupPager builds the fragments and fresh page-data maps,
 * and the handler field is created with the activity. Leaving needs two back presses within two
 * seconds, then opens the native or other recycle screen depending on NATIVE.
 */
package com.talvovo.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.R;
import com.talvovo.base.MyFragmentActivity;
import com.talvovo.fragment.BasePageFragment;
import com.talvovo.fragment.ConfigPhoneFragment;
import com.talvovo.fragment.PhoneConfigFragment;
import com.talvovo.fragment.PhoneConfigFragment2;
import com.talvovo.util.LogUtils;
import com.talvovo.view.NoScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigDetailsActivity extends MyFragmentActivity implements
		View.OnClickListener {

	public NoScrollView viewPager;
	private HttpUtils httpUtils;
	private String configUrl;
	Gson gson;
	private ImageButton backButton;
	/**
	 * Four maps exist but only three fragments are added in setupPager.
	 */
	public HashMap<String, String> pageDataOne;
	public HashMap<String, String> pageDataTwo;
	public HashMap<String, String> pageDataThree;
	public HashMap<String, String> pageDataFour;
	public boolean isLoading;
	public boolean isDataReady;
	private TextView loadingText;
	FrameLayout container;
	private Button retryButton;
	Dialog loadingDialog;
	private View loadingView;
	private int exitCount = 0;
	private View actionBar;
	private long lastBackPressTime = 0;// 上一次按返回键的时间
	public String tabTitleOne = "";
	public String tabTitleTwo = "";
	public String tabTitleThree = "";
	List<BasePageFragment> fragments;
	public boolean isNative = false;

	final void setupPager() {
		// A limit of 2 keeps all three pages alive whichever one is shown.
		viewPager.setOffscreenPageLimit(2);
		fragments = new ArrayList<BasePageFragment>();
		fragments.add(new ConfigPhoneFragment());
		fragments.add(new PhoneConfigFragment2());
		fragments.add(new PhoneConfigFragment());
		viewPager
				.setAdapter(new ConfigDetailsPagerAdapter(
						this, getSupportFragmentManager()));

		pageDataOne = new HashMap<String, String>();
		pageDataTwo = new HashMap<String, String>();
		pageDataThree = new HashMap<String, String>();
		pageDataFour = new HashMap<String, String>();
		// Index 2 is the third fragment, PhoneConfigFragment, shown without a scroll animation.
		viewPager.setCurrentItem(2, false);
	}

	private void fetchConfig() {
		httpUtils = new HttpUtils();
		// Expiry 0 keeps each GET from being answered out of the xUtils HTTP cache, so retry
		// always hits the network.
		httpUtils.configCurrentHttpCacheExpiry(0);
		LogUtils.debug("url",configUrl);
		httpUtils.send(HttpMethod.GET,configUrl,
				new ConfigDetailsRequestCallBack(this));
	}

	final void showLoadingDialog() {

		loadingDialog = new Dialog(this, R.style.CustomDialog);
		loadingView = View.inflate(this, R.layout.wait_dialog, null);
		loadingText = (TextView) loadingView.findViewById(R.id.text);
		loadingText.setText("正在玩命加载中...");
		loadingDialog.setContentView(loadingView);
		// Not cancelable, so the back key cannot close it; whoever shows it must dismiss it.
		loadingDialog.setCancelable(false);
		loadingDialog.show();
	}

	public NoScrollView getViewPager() {
		return viewPager;
	}

	/**
	 * 2秒内连续按两次返回键才返回回收页面
	 */
	@Override
	public void onBackPressed() {
		long currentTime = System.currentTimeMillis();
		// lastBackPressTime starts at 0, so the first press always toasts; e.g. presses at 10000
		// ms and 11500 ms differ by 1500, so the second one leaves.
		if (currentTime - lastBackPressTime > 2000) {
			Toast.makeText(this, "再按一次返回键返回", Toast.LENGTH_SHORT).show();
			lastBackPressTime = System.currentTimeMillis();
		} else {
			super.onBackPressed();
			// NATIVE from the extras picks which recycle screen replaces this one.
			if(isNative){
				startActivity(new Intent(this, NativeRecycleActivity.class));
				finish();
			}else{
				startActivity(new Intent(this, OtherPhoneRecycleActivity.class));
				finish();
			}
		}

	}
	
	
	@Override
	public void onClick(View v) {
		// Only the back and retry buttons use this listener, so any other id means retry.
		if (v.getId() == R.id.bt_back) {
			this.finish();
		} else {
			fetchConfig();
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_config);
		viewPager = (NoScrollView) findViewById(R.id.viewPager);
		container = (FrameLayout) findViewById(R.id.container);
		isLoading = false;
		isDataReady = false;
		Bundle b = getIntent().getExtras();

		if (b != null) {
			configUrl = b.getString("CONFIG_URL");
			isNative = b.getBoolean("NATIVE");
		}

		gson = new Gson();
		
		actionBar = View.inflate(this, R.layout.action_bar, null);
		retryButton = (Button) actionBar.findViewById(R.id.bt_retry);
		backButton = (ImageButton) actionBar.findViewById(R.id.bt_back);
		retryButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		container.addView(actionBar);
		
		// The dispatch task runs on a background thread while the fetch starts at once.
		new Thread(new ConfigDetailsDispatchTask(this)).start();
		fetchConfig();
	}

	final Handler handler = new ConfigDetailsHandler(this);
}
