/*
 * Switches the pager to this tab's fixed index on click. The pager then fires its page-change
 * callbacks.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final BuyerActivity activity;
	private int tabIndex = 0;

	public TabClickListener(BuyerActivity activity, int tabIndex) {
		this.activity = activity;
		this.tabIndex = tabIndex;
	}

	@Override
	public void onClick(View view) {
		activity.viewPager.setCurrentItem(tabIndex);

	}
}
