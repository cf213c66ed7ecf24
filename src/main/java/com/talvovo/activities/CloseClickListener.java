/*
 * Finishes the pager activity when the attached view is clicked; no result or state is passed
 * back.
 */
package com.talvovo.activities;

import android.view.View;

/** 关闭按钮的点击监听 */
class CloseClickListener implements View.OnClickListener {

	final ViewPagerActivity activity;

	CloseClickListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
