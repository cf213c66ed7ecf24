/*
 * Dialog button handler that cancels the dialog and leaves the collection screen unchanged.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class CollectionDialogCancelListener implements DialogInterface.OnClickListener {

    final MyCollectionActivity activity;

    CollectionDialogCancelListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
