/*
 * Dialog button listener that only cancels the dialog, leaving the activity unchanged.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class SettingCancelListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	SettingCancelListener(SettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
