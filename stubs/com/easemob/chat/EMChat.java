// Stand-in for the Easemob chat SDK: process-wide entry point; it only records the application context and flags.
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat instance = new EMChat();
	Context appContext;
	boolean debugMode, appInited;

	public static EMChat getInstance() {
		return instance;
	}

	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public void setAppInited() {
		appInited = true;
	}
}
