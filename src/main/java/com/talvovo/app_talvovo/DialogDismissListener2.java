/*
 * Closes whichever dialog it is attached to on any button press, regardless of which button it
 * was.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnClickListener {

	final EditMyMessgeActivity activity;

	DialogDismissListener2(EditMyMessgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
