/*
 * Closes the phone edit screen by finishing its activity when the close view is clicked.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class EditPhoneCloseListener implements View.OnClickListener {

	final EditMyPhoneActivity activity;

	EditPhoneCloseListener(EditMyPhoneActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}

}
