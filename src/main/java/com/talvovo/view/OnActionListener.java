package com.talvovo.view;

public interface OnActionListener {
	/** Called when a SmoothImageView transform ends: 1 after transformIn, 2 after transformOut. */
	void onActionResult(int position);
}
