/*
 * Confirms receipt for the order list row last clicked: the confirm button passes the screen's
 * clickedPosition to confirmReceipt, so that position must be set before this dialog is shown.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

//确认收货
class OrderListConfirmListener implements DialogInterface.OnClickListener {

    private final JiShouOrderListActivity activity;

    OrderListConfirmListener(JiShouOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.confirmReceipt(activity.clickedPosition);
    }
}
