/*
 * Click handler that finishes the recycle-order activity, the same action MyOrderBackClickListener
 * performs.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class OfficeOrderBackListener implements View.OnClickListener{

	final OfficRecycyleOrderActivity activity;

	OfficeOrderBackListener(OfficRecycyleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		
		OfficeOrderBackListener.this.activity.finish();
		
	}

	
}
