/*
 * When run, takes a message from the activity's handler4, sets what to 107761 and sends it after
 * 7000 ms.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

class DelayedMessageTask implements Runnable {
	final TaoDetailActivity activity;

	DelayedMessageTask(TaoDetailActivity activity) {
		this.activity = activity;
	}

	private Message message;

	@Override
	public void run() {
		message = activity.handler4.obtainMessage();
		message.what = 107761;
		activity.handler4.sendMessageDelayed(message, 7000);
	}
}
