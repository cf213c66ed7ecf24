/*
 * Click handler that closes the recycle-order activity it was built with by calling finish.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class MyOrderBackClickListener implements View.OnClickListener{

	final OfficRecycyleOrderActivity activity;

	MyOrderBackClickListener(OfficRecycyleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
	
}
