/*
 * Opens the dialer prefilled with the service number stored under "SERVICE_PHONE" in
 * PreferenceStore. ACTION_DIAL only fills in the number and leaves placing the call to the user,
 * so no call permission is involved.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvovo.util.PreferenceStore;

class DialServicePhoneListener implements View.OnClickListener {

	final EditMyPhoneActivity activity;

	DialServicePhoneListener(EditMyPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String servicePhone = PreferenceStore.getString(activity, "SERVICE_PHONE");
		Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
			+ servicePhone));
		activity.startActivity(phoneIntent);
	}

}
