/*
 * Records a refund reason picked from choices, storing the index in selectedReason and the text in
 * reasonText. Both stay consistent only if choices is the same array the dialog lists.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class RefundReasonChoiceListener implements DialogInterface.OnClickListener {

	final ApplyTuiHuoTuiKuanActivity activity;
	private final String[] choices;

	RefundReasonChoiceListener(ApplyTuiHuoTuiKuanActivity activity, String[] choices) {
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String reason = choices[which];
		activity.selectedReason = which;
		activity.reasonText.setText(reason);
	}

}
