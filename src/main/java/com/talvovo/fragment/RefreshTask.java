/*
 * Worker task that only posts message 2, leaving renderSpecs to run on the handler's thread.
 */
package com.talvovo.fragment;

import android.os.Message;

class RefreshTask implements Runnable {

	final PhoneConfigFragment2 owner;

	RefreshTask(PhoneConfigFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = owner.refreshHandler.obtainMessage();
		msg.what = 2;
		owner.refreshHandler.sendMessage(msg);
	}
}
