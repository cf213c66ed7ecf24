/*
 * Runnable that calls MainActivity.refreshUnreadCount each time it runs.
 */
package com.talvovo.app_talvovo;

class MainRefreshRunnable implements Runnable{

	final MainActivity activity;

	MainRefreshRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshUnreadCount();
		
	}

}
