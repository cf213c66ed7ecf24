/*
 * When a choice is picked, which indexes sexOptions; the chosen text is stored in sexValue and
 * shown in sexText.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class EditMessageChoiceListener implements DialogInterface.OnClickListener {

	final EditMyMessgeActivity activity;

	EditMessageChoiceListener(EditMyMessgeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.sexValue = activity.sexOptions[which];
		activity.sexText.setText(activity.sexValue);
	}

}
