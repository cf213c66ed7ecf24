/*
 * Each tab gets its page index when it is built. A click moves the pager there, which fires
 * onPageSelected when the page changes.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class FastLoginTabListener implements View.OnClickListener {

	final FastLoginActivity activity;

	private int index = 0;

	public FastLoginTabListener(FastLoginActivity activity, int i) {
		this.activity = activity;
		index = i;
	}

	@Override
	public void onClick(View v) {
		activity.pager.setCurrentItem(index);
	}

}
