/*
 * Dialog button handler that cancels the release screen's dialog and does nothing else.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class ReleaseDialogCancelListener implements DialogInterface.OnClickListener {

    final JishouReleaseActivity activity;

    ReleaseDialogCancelListener(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
