/*
 * Downloads an APK into a given file for SettingActivity, showing progress in the activity's
 * dialog text and launching the system package installer once the download completes. The activity
 * owns the progress dialog and text view; this callback only updates and dismisses them.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.net.Uri;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talvovo.util.UiUtil;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
	/**
	 * Target file of the download; its Uri is what onSuccess hands to the installer.
	 */
	private final File file;
	final SettingActivity activity;

	ApkDownloadCallback(SettingActivity act, File f) {
		activity = act;
		file = f;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		UiUtil.showToast(activity, "下载失败");
		activity.progressDialog.dismiss();
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		super.onLoading(total, current, isUploading);
		// Integer division by 1024 turns byte counts into whole KB, e.g. current 5120 and total
		// 2097152 show as "5/2048KB".
		activity.dialogText.setText("下载中：" + current / 1024 + "/" + total / 1024
				+ "KB");
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		activity.progressDialog.dismiss();
		UiUtil.showToast(activity, "下载成功");
		// ACTION_VIEW on a file Uri with the package-archive MIME type asks the system to open the
		// downloaded APK for installation.
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
	}
}
