/*
 * Dialog button handler that acts on activity.pendingId: isBuy true calls takeDownGoods, false
 * calls confirmOrder. pendingId is read at click time, so it must be set before the dialog is
 * shown.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

class BuyerDialogClickListener implements DialogInterface.OnClickListener {
	final BuyerActivity activity;
	private final boolean isBuy;

	BuyerDialogClickListener(BuyerActivity activity, boolean isBuy) {
		this.activity = activity;
		this.isBuy = isBuy;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		if (isBuy) {
			activity.takeDownGoods(activity.pendingId);
		} else {
			activity.confirmOrder(activity.pendingId);
		}
	}
}
