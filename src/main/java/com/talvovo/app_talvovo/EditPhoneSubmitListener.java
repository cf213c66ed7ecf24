/*
 * On click, passes the text in codeInput, as is and possibly empty, to verifyCode.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class EditPhoneSubmitListener implements View.OnClickListener {

	final EditMyPhoneActivity activity;

	EditPhoneSubmitListener(EditMyPhoneActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String codeValue = activity.codeInput.getText().toString();
		activity.verifyCode(codeValue);
	}

}
