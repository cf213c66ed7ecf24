/*
 * Runs on the UI thread after the SDK accepts the blacklist call: it dismisses the progress
 * dialog, then shows a confirmation toast (duration 0 is Toast.LENGTH_SHORT).
 */
package com.talvovo.activities;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.talvovo.app_talvovo.R;

class BlacklistSuccessTask implements Runnable {

	final AddToBlacklistTask task;

	private final ProgressDialog dialog;

	BlacklistSuccessTask(AddToBlacklistTask task, ProgressDialog dialog) {
		this.task = task;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.dismiss();
		Toast.makeText(task.activity.getApplicationContext(), R.string.Add_to_blacklist, 0)
				.show();
	}
}
