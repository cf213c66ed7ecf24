/*
 * Starts the welcome screen's version check when this task runs.
 */
package com.talvovo.activities;

/** 欢迎页面延时执行的任务 */
class WelcomeDelayTask implements Runnable {

	final WelcomeActivity activity;

	WelcomeDelayTask(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.checkVersion();
	}
}
