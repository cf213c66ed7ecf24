/*
 * Sends clicks on the fast login back view to the activity's onBackPressed.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class FastLoginBackListener implements View.OnClickListener {

	final FastLoginActivity activity;

	FastLoginBackListener(FastLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
