/*
 * Posts a message with what 107761 to the activity's handler3; that handler, not this class,
 * decides what the code triggers.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

// 延迟7秒发送消息
class DelayedMessageRunnable implements Runnable {
	private Message message;
	final OldTaoDetailActivity activity;

	DelayedMessageRunnable(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		message = activity.handler3.obtainMessage();
		message.what = 107761;
		activity.handler3.sendMessageDelayed(message, 7000);
	}

}
