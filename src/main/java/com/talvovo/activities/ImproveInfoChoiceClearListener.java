/*
 * Clears the network type choice when its dialog button is pressed: the stored id string becomes
 * empty and the shown text is blanked, while the selection maps stay as they are.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

class ImproveInfoChoiceClearListener implements DialogInterface.OnClickListener {

    private final ImproveInfoActivity activity;

    ImproveInfoChoiceClearListener(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.nsIds = "";
        activity.networkTypeView.setText("");
    }
}
