/*
 * On click, reads the typed number from newMobileInput and hands it, as is and possibly empty, to
 * validateNewMobile.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class EditPhoneCommitSubmitListener implements View.OnClickListener {

	final EditMyPhoneCommitActivity activity;

	EditPhoneCommitSubmitListener(EditMyPhoneCommitActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String mobileValue = activity.newMobileInput.getText().toString();
		activity.validateNewMobile(mobileValue);
	}

}
