/*
 * Cancels the dialog whose button was pressed; unlike the positive listener, it leaves the
 * adapter's state untouched.
 */
package com.talvovo.adapter;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final TaoOrderListAdapter owner;

    DialogCancelListener(TaoOrderListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
