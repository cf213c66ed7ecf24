/*
 * Settings screen offering feedback, an update check and cache clearing, with every click routed
 * through onClick. The update row sends a signed version request, and handleVersionResponse turns
 * that reply into an upgrade dialog or a toast. The cache row shows a non-cancelable progress
 * dialog, queues it on a static handler for two seconds later, then deletes the myImage folder and
 * clears app caches. The params map, httpUtils client and progressDialog field are reused across
 * calls, and downloadApk depends on appInfo from an earlier version reply.
 */
package com.talvovo.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.talvovo.app_talvovo.R;
import com.talvovo.base.MyBaseActivity;
import com.talvovo.javabean.AppInfoBean;
import com.talvovo.javabean.BaseBean;
import com.talvovo.util.AppUtil;
import com.talvovo.util.CacheCleaner;
import com.talvovo.util.LogUtils;
import com.talvovo.util.RequestSigner;
import com.talvovo.util.UiUtil;

import java.io.File;
import java.util.HashMap;

public class SettingActivity extends MyBaseActivity implements OnClickListener {

	private TextView versionText;
	private LinearLayout feedbackLayout, updateLayout, clearCacheLayout;
	private ImageButton backButton;
	private Intent intent;
	private String storagePath;

	private HashMap<String, String> params;// 网络请求参数
	private int versionCode; // APP版本号
	private float remoteVersionCode;// 服务器APP版本号
	private String url; // 网络请求地址
	private HttpUtils httpUtils;
	private AppInfoBean appInfo;
	private View dialogView;
	TextView dialogText;

	Dialog progressDialog;

	/**
	 * Static, so one handler serves every instance; each queued message holds whichever activity's
	 * dialog was current when it was sent.
	 */
	private static Handler messageHandler = new CacheClearHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		feedbackLayout = (LinearLayout) findViewById(R.id.feedback_layout);
		updateLayout = (LinearLayout) findViewById(R.id.update_layout);
		clearCacheLayout = (LinearLayout) findViewById(R.id.clear_cache_layout);
		versionText = (TextView) findViewById(R.id.version);
		backButton = (ImageButton) findViewById(R.id.back_btn);

		params = new HashMap<String, String>();// 网络请求参数
		httpUtils = new HttpUtils();

		// storagePath is the base of the myImage folder deleted on cache clearing: the external
		// storage root when mounted, otherwise the internal cache directory.
		if (UiUtil.isExternalStorageMounted()) {
			storagePath = Environment.getExternalStorageDirectory().getPath()
					.toString();
		} else {
			storagePath = getCacheDir().getAbsolutePath().toString();
		}

		versionCode = AppUtil.b(this);
		versionText.setText(AppUtil.a(this) + "版本");

		feedbackLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);

		File externalCacheDir = this.getExternalCacheDir();
		File cacheDir = this.getCacheDir();
		File filesDir = this.getFilesDir();

		// The three sizes are computed only for logging; getExternalCacheDir can return null when
		// external storage is unavailable, and any exception here is caught so the screen still
		// opens.
		try {
			String cacheSize = CacheCleaner.getFormattedSize(cacheDir);
			String externalCacheSize = CacheCleaner.getFormattedSize(externalCacheDir);
			String filesDirCacheSize = CacheCleaner.getFormattedSize(filesDir);
			LogUtils.b("cacheDir", cacheDir.getAbsolutePath());
			LogUtils.b("cacheSize", cacheSize);
			LogUtils.b("filesDirCacheSize", filesDirCacheSize);
			LogUtils.b("externalCacheSize", externalCacheSize);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.feedback_layout:
			intent = new Intent(SettingActivity.this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.update_layout:
			checkUpdate();
			break;
		case R.id.clear_cache_layout:
			showCleanDialog();
			// showCleanDialog must run first so msg.obj carries the dialog just created rather
			// than an earlier one or null; the handler receives it 2000 ms later.
			Message msg = messageHandler.obtainMessage();
			msg.obj = progressDialog;
			messageHandler.sendMessageDelayed(msg, 2000);
			LogUtils.b("path", storagePath + "/myImage");
			CacheCleaner.deletePath(storagePath + "/myImage");
			CacheCleaner.clearAll(getApplication(), new String[0]);
			break;
		default:
			break;
		}
	}

	private void showConfirmDialog(Context context, String title,
			String message, String confirm, String cancel) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				context);
		alertDialogBuilder.setTitle(title);

		alertDialogBuilder
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton(confirm, new SettingConfirmListener(this))
				.setNegativeButton(cancel, new SettingCancelListener(this));

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	private void checkUpdate() {
		// params is shared, so it is cleared before the two query values go in; versionCode is
		// sent as its decimal string, e.g. 12 becomes "12".
		params.clear();
		params.put("app_id", "1");
		params.put("version_code", versionCode + "");
		url = RequestSigner
				.signUrl(this, params,
						"http://www.shop.example/app/public_main/get_app_version.html",
						true);

		LogUtils.b("url", url);

		httpUtils.send(HttpMethod.GET, url, new SettingCallback(this));
	}

	private void showCleanDialog() {
		// Each call builds a new dialog and overwrites progressDialog, so only the latest one
		// stays reachable from this field.
		progressDialog = new Dialog(this, R.style.Theme_AppCompat_Dialog_Alert);

		dialogView = View.inflate(this, R.layout.progress_dialog, null);
		dialogText = (TextView) dialogView.findViewById(R.id.progress_text);

		dialogText.setText("正在清理缓存...");

		progressDialog.setContentView(dialogView);
		progressDialog.setCancelable(false);

		progressDialog.show();

	}

	/**
	 * Precondition: appInfo must already hold a parsed version reply, otherwise appInfo.data
	 * throws NullPointerException. The APK is saved as shop.apk in the external storage root, and
	 * the callback receives that file.
	 */
	protected void downloadApk() {
		HttpUtils http = new HttpUtils();
		File pFilePath = new File(Environment.getExternalStorageDirectory(),
				"shop.apk");
		showCleanDialog();
		http.download(appInfo.data.new_version_info.apk_url,
				pFilePath.getAbsolutePath(), false,
				new ApkDownloadCallback(SettingActivity.this, pFilePath));
	}

	protected void handleVersionResponse(String result) {
		LogUtils.b("版本更新解析数据", "进来了！！！！！！");
		Gson gson = new Gson();
		// The reply is parsed twice: first as BaseBean to read code and message, then, only for
		// code "100", as AppInfoBean for the version details.
		BaseBean base = gson.fromJson(result, BaseBean.class);
		if ("100".equals(base.code)) {
			appInfo = gson.fromJson(result, AppInfoBean.class);
			// The remote string is parsed as a float and compared with the int versionCode. For
			// example, "12" gives 12.0 > 11 and opens the upgrade dialog, while "11" gives the
			// up-to-date toast. A non-numeric string throws NumberFormatException.
			remoteVersionCode = Float
					.parseFloat(appInfo.data.new_version_info.version_code);
			LogUtils.b("versionCode和appVersionCode", remoteVersionCode + "和 "
					+ versionCode);
			if (remoteVersionCode > versionCode) {
				showConfirmDialog(SettingActivity.this, "版本升级",
						appInfo.data.new_version_info.upgrade_point, "立即升级",
						"下次再说");
			} else {
				UiUtil.showToast(SettingActivity.this, "已是最新版本");
			}
		} else {
			UiUtil.showToast(SettingActivity.this, base.message);
		}
	}

}
