/*
 * Starts BuyerActivity with the extra IS_SALER set to true, and keeps the intent in the activity's
 * intent field.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenSellerListener implements OnClickListener {
	final TaoErShouOrderActivity activity;

	OpenSellerListener(TaoErShouOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.intent = new Intent(activity, BuyerActivity.class);
		activity.intent.putExtra("IS_SALER", true);
		activity.startActivity(activity.intent);
	}

}
