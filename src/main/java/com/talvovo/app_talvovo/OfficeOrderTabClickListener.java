/*
 * Click handler that selects the recycle-order page index given at construction; each tab gets its
 * own instance.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class OfficeOrderTabClickListener implements View.OnClickListener{

	final OfficRecycyleOrderActivity activity;
	/**
	 * The field starts at 0 but only the constructor writes it, so it always holds the index
	 * passed in.
	 */
	private int position = 0;
	
	public OfficeOrderTabClickListener(OfficRecycyleOrderActivity activity, int i) {
		super();
		this.activity = activity;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		OfficeOrderTabClickListener.this.activity.viewPager.setCurrentItem(position);
		
	}

	
}
