/*
 * Receives progress and completion events for an APK download into apkFile. Progress is written to
 * the welcome screen's version text in kilobytes. A failure shows a toast and moves on to the next
 * page. A success shows a toast and fires a VIEW intent with the package-archive MIME type, so the
 * system installer opens the downloaded file.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

import java.io.File;

/** 下载APK的回调 */
class ApkDownloadCallback2 extends RequestCallBack<File> {

	final WelcomeActivity activity;

	private final File apkFile;

	ApkDownloadCallback2(WelcomeActivity activity, File apkFile) {
		this.activity = activity;
		this.apkFile = apkFile;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		UiUtil.showToast(activity, "下载失败");
		activity.enterNextPage();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Integer division truncates; for example, 1536000 of 3072000 bytes shows as 1500/3000KB.
		activity.versionText.setText("下载中：" + current / 1024 + "/" + total
				/ 1024 + "KB");
		super.onLoading(total, current, isUploading);
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		UiUtil.showToast(activity, "下载成功");
		// 开启一个新的意图，启动安装界面
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		// 安装包的路径
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

}
