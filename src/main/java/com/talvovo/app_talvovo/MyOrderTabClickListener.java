/*
 * Tab click handler that switches the order screen's ViewPager to the page index it was built
 * with.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class MyOrderTabClickListener implements View.OnClickListener{

	final OfficRecycyleOrderActivity activity;
	/**
	 * Page index set by the constructor; each tab gets its own listener.
	 */
	private int position = 0;
	
	public MyOrderTabClickListener(OfficRecycyleOrderActivity activity, int i) {
		super();
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		activity.viewPager.setCurrentItem(position);
		
	}

	
}
