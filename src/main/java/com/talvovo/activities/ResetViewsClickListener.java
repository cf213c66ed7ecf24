/*
 * Switches the chat bar back to text input on click. The bar turns blue, and the emoji, face and
 * extra panels are hidden. The voice button shows, and the emoji button becomes invisible but
 * keeps its layout space.
 */
package com.talvovo.activities;

import android.view.View;

import com.talvovo.app_talvovo.R;

/** 输入按钮的点击监听 */
class ResetViewsClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ResetViewsClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.inputLayout.setBackgroundResource(R.drawable.input_bar_blue);
		activity.emojiLayout.setVisibility(View.GONE);
		activity.voiceButton.setVisibility(View.VISIBLE);
		activity.emojiButton.setVisibility(View.INVISIBLE);
		activity.faceLayout.setVisibility(View.GONE);
		activity.extraLayout.setVisibility(View.GONE);
	}

}
