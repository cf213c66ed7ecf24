/*
 * Dialog button listener that closes the dialog and starts the APK download through the activity.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class SettingConfirmListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	SettingConfirmListener(SettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled first, so downloadApk runs after it closes.
		dialog.cancel();
		activity.downloadApk();
	}
}
