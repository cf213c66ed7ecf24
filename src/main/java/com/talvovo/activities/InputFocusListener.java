/*
 * Tints the chat input bar by focus: it gets the blue background while the input has focus and the
 * gray one once focus is lost, replacing any background set elsewhere.
 */
package com.talvovo.activities;

import android.view.View;

import com.talvovo.app_talvovo.R;

/** 聊天输入框的焦点监听器 */
class InputFocusListener implements View.OnFocusChangeListener {

	final ChatActivity activity;

	InputFocusListener(ChatActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.inputLayout.setBackgroundResource(R.drawable.input_bar_blue);
		} else {
			activity.inputLayout.setBackgroundResource(R.drawable.input_bar_gray);
		}
	}

}
