/*
 * Submits the confirmation for the position in the adapter's dialogPosition field, so that field
 * must be set before this button is pressed.
 */
package com.talvovo.adapter;

import android.content.DialogInterface;

class ConfirmDialogPositiveListener implements DialogInterface.OnClickListener {

    final TaoOrderListAdapter owner;

    ConfirmDialogPositiveListener(TaoOrderListAdapter adapter) {
        owner = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.submitConfirmation(owner.dialogPosition);
    }
}
