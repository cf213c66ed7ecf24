/*
 * On dialog confirm, logs the text typed in nicknameInput and copies it into nicknameText. Within
 * this listener the nickname is only displayed.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

import com.talvovo.util.LogUtils;

class EditMessageConfirmListener implements DialogInterface.OnClickListener {

	final EditMyMessgeActivity activity;

	EditMessageConfirmListener(EditMyMessgeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		LogUtils.log("!!!!!!!!!", activity.nicknameInput.getText().toString());
		activity.nicknameText.setText(activity.nicknameInput.getText().toString());
	}

}
