/*
 * Adds a user to the chat SDK blacklist, then posts a success or failure task to the activity's UI
 * thread, and that task dismisses the progress dialog and shows a toast.
 */
package com.talvovo.activities;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/** 添加到黑名单的任务 */
class AddToBlacklistTask implements Runnable {

	/** 显示进度的对话框 */
	private final ProgressDialog dialog;

	final ChatActivity activity;

	/** 用户名 */
	private final String userName;

	AddToBlacklistTask(ChatActivity activity, String userName,
			ProgressDialog dialog) {
		this.activity = activity;
		this.userName = userName;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addUserToBlackList(userName, false);
			// The dialog and toast are handed to runOnUiThread because run may execute on another
			// thread.
			activity.runOnUiThread(new BlacklistSuccessTask(this, dialog));
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.runOnUiThread(new BlacklistFailureTask(this, dialog));
		}
	}
}
