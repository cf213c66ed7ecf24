package com.talvovo.view;

public interface CountdownListener {
	/** Called once when the CustomDigitalClock reaches zero. */
	void onFinish();
}
