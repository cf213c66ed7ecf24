/*
 * Handles the update dialog's cancel button. When the update type is "2", declining ends the
 * process through System.exit; any other type continues to the next page.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

/** 更新对话框取消按钮的监听 */
class ForceUpdateListener implements DialogInterface.OnClickListener {

	final WelcomeActivity activity;

	ForceUpdateListener(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 取消本次更新
		dialog.cancel();
		// 退出APP
		if ("2".equals(activity.appInfo.data.new_version_info.type)) {
			System.exit(0);
		} else { // 暂停升级，进入主界面
			activity.enterNextPage();
		}
	}

}
