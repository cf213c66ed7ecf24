/*
 * Handles the update dialog's confirm button: it cancels the dialog first, then has the welcome
 * screen download the new APK.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

/** 更新对话框确认按钮的监听 */
class SkipUpdateListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	SkipUpdateListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 点击确定，下载新版本apk
		dialog.cancel();
		activity.downloadApk();
	}

}
