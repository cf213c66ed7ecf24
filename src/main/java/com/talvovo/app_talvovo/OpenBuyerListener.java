/*
 * Starts BuyerActivity with no extras and keeps the intent in the activity's intent field.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenBuyerListener implements OnClickListener {
	final TaoErShouOrderActivity activity;

	OpenBuyerListener(TaoErShouOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.intent = new Intent(activity, BuyerActivity.class);
		activity.startActivity(activity.intent);
	}

}
