/*
 * Closes the BuyerActivity it was built with when its view is clicked.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.View.OnClickListener;

class BuyerFinishListener implements OnClickListener {
	final BuyerActivity activity;

	BuyerFinishListener(BuyerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
