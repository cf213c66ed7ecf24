/*
 * Refreshes the chat message list and moves the selection to the last message when run.
 */
package com.talvovo.activities;

/** 刷新并选中消息的任务 */
class RefreshSelectedTask implements Runnable {
	final ChatActivity activity;

	RefreshSelectedTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.messageList.refreshSelectLast();
	}
}
