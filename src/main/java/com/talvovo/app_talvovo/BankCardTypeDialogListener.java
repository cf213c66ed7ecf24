/*
 * Applies a dialog choice to ChangeBankCardActivity. The tapped position indexes bankNames, is
 * stored as bankIndex, and the chosen name is shown in bankNameView.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class BankCardTypeDialogListener implements DialogInterface.OnClickListener {

	final ChangeBankCardActivity activity;
	BankCardTypeDialogListener(ChangeBankCardActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String choosed = activity.bankNames[which];
		activity.bankIndex = which;
		activity.bankNameView.setText(choosed);
	}

}
