/*
 * When run, sends handler4 a message with what set to 107771 at once, where DelayedMessageTask
 * waits 7000 ms.
 */
package com.talvovo.app_talvovo;

import android.os.Message;

class ShowMessageTask implements Runnable {
	final TaoDetailActivity activity;

	ShowMessageTask(TaoDetailActivity activity) {
		this.activity = activity;
	}

	private Message message;

	@Override
	public void run() {
		message = activity.handler4.obtainMessage();
		message.what = 107771;
		activity.handler4.sendMessage(message);
	}

}
