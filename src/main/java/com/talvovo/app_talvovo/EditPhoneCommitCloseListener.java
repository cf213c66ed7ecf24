/*
 * Finishes EditMyPhoneCommitActivity on click, leaving the new number screen without submitting
 * anything.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class EditPhoneCommitCloseListener implements View.OnClickListener {

	final EditMyPhoneCommitActivity activity;

	EditPhoneCommitCloseListener(EditMyPhoneCommitActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
