/*
 * Confirm handler for the release screen's dialog that branches on the activity's pendingFlag when
 * tapped, so the flag must be set before the dialog is shown.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class ReleaseDialogConfirmListener implements DialogInterface.OnClickListener {

    final JishouReleaseActivity activity;

    ReleaseDialogConfirmListener(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // pendingFlag picks the action: true calls showLoadingDialog, false calls
        // submitNegotiate.
        if (activity.pendingFlag) {
            activity.showLoadingDialog();
        } else {
            activity.submitNegotiate();
        }
    }
}
