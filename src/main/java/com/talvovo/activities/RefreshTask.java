/*
 * Refreshes the chat message list when run, without the last-message selection that
 * RefreshSelectedTask adds.
 */
package com.talvovo.activities;

/** 刷新消息的任务 */
class RefreshTask implements Runnable {
	final ChatActivity activity;

	RefreshTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageList.refresh();
	}
}
