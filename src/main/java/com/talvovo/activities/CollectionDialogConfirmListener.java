/*
 * Dialog button handler that runs the activity's deleteCollection when the user confirms; the
 * dialog itself is not touched here.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class CollectionDialogConfirmListener implements DialogInterface.OnClickListener {

    final MyCollectionActivity activity;

    CollectionDialogConfirmListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteCollection();
    }
}
