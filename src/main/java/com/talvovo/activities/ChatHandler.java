/*
 * Shows one animation frame per message: msg.what indexes the activity's frames array, so senders
 * must keep it within the array's bounds.
 */
package com.talvovo.activities;

import android.os.Handler;
import android.os.Message;

/** 根据消息切换动画帧的Handler */
class ChatHandler extends Handler {

	final ChatActivity activity;

	ChatHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.animationView.setImageDrawable(activity.frames[msg.what]);
	}
}
