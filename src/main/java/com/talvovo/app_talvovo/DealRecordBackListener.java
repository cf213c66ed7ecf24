/*
 * Sends clicks on the deal record back view to the activity's onBackPressed, the same path the
 * system back key takes.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class DealRecordBackListener implements View.OnClickListener {

	final DealRecordActivity activity;

	DealRecordBackListener(DealRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.onBackPressed();
	}

}
