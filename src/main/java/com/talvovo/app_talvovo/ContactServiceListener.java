/*
 * Click handler that reads the stored "SERVICE_PHONE" preference and opens the dialer with that
 * number filled in. ACTION_DIAL only prefills the number; the user still places the call.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvovo.util.PreferenceStore;

/**
 * Opens the dialer with the customer service number.
 */
class ContactServiceListener implements View.OnClickListener {
	final ForgotPassWordActivity activity;

	ContactServiceListener(ForgotPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = PreferenceStore.getString(activity, "SERVICE_PHONE");
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
	}
}
