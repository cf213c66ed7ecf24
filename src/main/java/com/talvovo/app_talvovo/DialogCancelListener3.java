/*
 * Dialog button handler that only cancels the dialog. The stored activity is never used.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener {
	final BuyerActivity activity;

	DialogCancelListener3(BuyerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
