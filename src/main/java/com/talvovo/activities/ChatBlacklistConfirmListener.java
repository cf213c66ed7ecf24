/*
 * Handles the positive button of the blacklist dialog: pressing it passes the stored user name to
 * ChatActivity.addToBlacklist.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

/** 确认加入黑名单 */
class ChatBlacklistConfirmListener implements DialogInterface.OnClickListener {

	final ChatActivity activity;

	private final String userName;

	ChatBlacklistConfirmListener(ChatActivity activity, String userName) {
		this.activity = activity;
		this.userName = userName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.addToBlacklist(userName);
	}
}
