/*
 * Splash screen that fades in its layout, sets the ADV_FIRST_TIME_SHOW flag, then moves the user
 * on. When the one-second fade ends, a WelcomeDelayTask starts on a new thread. checkVersion sends
 * the signed version request to VersionCheckCallback. handleVersionResponse then either shows a
 * non-cancelable upgrade dialog or calls enterNextPage, which picks GuideActivity or MainActivity
 * from the GUIDE preference. downloadApk relies on appInfo from that reply.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.MainActivity;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.AppInfoBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.AppUtil;
import com.talvovo.util.LogUtils;
import com.talvovo.util.PreferenceStore;
import com.talvovo.util.RequestSigner;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.util.HashMap;

public class WelcomeActivity extends MyBaseActivity implements
		AnimationListener {

	private RelativeLayout splashLayout;
	private Intent intent;
	private HttpUtils httpUtils;
	private int versionCode;
	private HashMap<String, String> params;
	TextView versionText;
	AppInfoBean appInfo;
	private float remoteVersionCode;
	private boolean isFirstLaunch = true;
	private String requestUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		splashLayout = (RelativeLayout) findViewById(R.id.splash_layout);
		versionText = (TextView) findViewById(R.id.version_name);
		versionCode = AppUtil.b(this);
		String appVersionName = AppUtil.a(this);
		httpUtils = new HttpUtils();
		// The 5000 ms connection timeout and 3000 ms socket timeout bound how long a request can
		// wait. Cache expiry 0 makes the version check reach the server instead of the xUtils
		// cache.
		httpUtils.configTimeout(5000);
		httpUtils.configSoTimeout(3000);
		httpUtils.configCurrentHttpCacheExpiry(0);
		params = new HashMap<>();
		// Stored as true on every launch of this screen.
		PreferenceStore.putBoolean(this, "ADV_FIRST_TIME_SHOW",
				true);
		startSplashAnimation();

		LogUtils.b("appVersionCode", versionCode + "");
		LogUtils.b("appVersionName", appVersionName + "");

		// Umeng接口获取设备号
		String device_token = UmengRegistrar.getRegistrationId(this);
		LogUtils.b("device_token", device_token + "");
	}

	final void handleVersionResponse(final String result) {
		LogUtils.b("版本更新解析数据", "进来了！！！！！！");
		Gson gson = new Gson();
		BaseBean base = gson.fromJson(result, BaseBean.class);
		// Unlike the settings screen, a non-"100" code and an equal or older remote version both
		// continue to enterNextPage, so the splash moves on without a dialog.
		if ("100".equals(base.code)) {
			appInfo = gson.fromJson(result, AppInfoBean.class);
			// The remote string is parsed as a float and compared with the int versionCode: "12"
			// against 11 gives 12.0 > 11 and shows the dialog, while "11" continues to the next
			// page.
			remoteVersionCode = Float
					.parseFloat(appInfo.data.new_version_info.version_code);
			LogUtils.b("versionCode和appVersionCode", remoteVersionCode + "和 "
					+ versionCode);
			if (remoteVersionCode > versionCode) {
				showConfirmDialog(WelcomeActivity.this, "版本升级",
						appInfo.data.new_version_info.upgrade_point, "立即升级",
						"下次再说");
			} else {
				enterNextPage();
			}
		} else {
			enterNextPage();
		}
	}

	final void checkVersion() {
		params.clear();
		params.put("app_id", "1");
		params.put("version_code", versionCode + "");
		requestUrl = RequestSigner
				.signUrl(this, params,
						"https://www.shop.example/app/public_main/get_app_version.html",
						true);
		LogUtils.b("url", requestUrl);
		
		httpUtils.send(HttpMethod.GET, requestUrl,
				new VersionCheckCallback(this));
	}

	final void enterNextPage() {
		// GUIDE defaults to false, so every launch goes to GuideActivity until it is stored as
		// true.
		boolean guid = PreferenceStore.getBoolean(WelcomeActivity.this,
				"GUIDE", false);

		if (guid) {
			intent = new Intent(WelcomeActivity.this, MainActivity.class);
			// Both branches call finish, so the splash leaves the back stack; only MainActivity
			// also gets FLAG_ACTIVITY_CLEAR_TOP.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();

		} else {
			intent = new Intent(WelcomeActivity.this, GuideActivity.class);
			startActivity(intent);
			finish();
		}
	}

	private void startSplashAnimation() {
		/**
		 * 开始图的渐变动画
		 */
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setFillAfter(true);
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(alphaAnimation);
		splashLayout.startAnimation(animationSet);
		animationSet.setAnimationListener(this);
	}

	/**
	 * Precondition: only a "100" reply in handleVersionResponse sets appInfo. The APK goes to
	 * shop.apk in the external storage root, and ApkDownloadCallback2 receives that file.
	 */
	protected void downloadApk() {
		HttpUtils http = new HttpUtils();
		File pFilePath = new File(Environment.getExternalStorageDirectory(),
				"shop.apk");

		http.download(appInfo.data.new_version_info.apk_url,
				pFilePath.getAbsolutePath(), false,
				new ApkDownloadCallback2(this, pFilePath));

	}

	public void showConfirmDialog(Context context, String title,
			String message, String confirm, String cancel) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setTitle(title);

		// Not cancelable, so the dialog stays until a button is pressed; the confirm label is tied
		// to SkipUpdateListener and the cancel label to ForceUpdateListener.
		alertDialogBuilder.setMessage(message).setCancelable(false)
				.setPositiveButton(confirm, new SkipUpdateListener(this))
				.setNegativeButton(cancel, new ForceUpdateListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs after the one-second fade; setFillAfter keeps the layout fully opaque once the fade
		// ends.
		new Thread(new WelcomeDelayTask(this)).start();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
