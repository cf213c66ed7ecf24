/*
 * Sends a message with what 107771 to the activity's handler3 at once, unlike
 * DelayedMessageRunnable, which delays its own code by 7000 ms.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

class ImmediateMessageRunnable implements Runnable {
	private Message message;
	final OldTaoDetailActivity activity;

	ImmediateMessageRunnable(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		message = activity.handler3.obtainMessage();
		message.what = 107771;
		activity.handler3.sendMessage(message);
	}
}
