/*
 * On any touch, hides the soft keyboard and the emoji, face and extra panels, shows the voice
 * button and makes the emoji button invisible. Returning false lets the touched view still handle
 * the event.
 */
package com.talvovo.activities;

import android.view.MotionEvent;
import android.view.View;

/** 点击屏幕隐藏软键盘 */
class TouchHideListener implements View.OnTouchListener {

	final ChatActivity activity;

	TouchHideListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.hideKeyboard();
		activity.emojiLayout.setVisibility(View.GONE);
		activity.voiceButton.setVisibility(View.VISIBLE);
		activity.emojiButton.setVisibility(View.INVISIBLE);
		activity.faceLayout.setVisibility(View.GONE);
		activity.extraLayout.setVisibility(View.GONE);
		return false;
	}

}
