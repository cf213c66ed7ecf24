/*
 * Dialog button handler for JiShouOrderListActivity that only cancels its dialog, leaving the
 * screen's state and clicked position untouched.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class OrderListCancelListener implements DialogInterface.OnClickListener {
    private final JiShouOrderListActivity activity;

    OrderListCancelListener(JiShouOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
