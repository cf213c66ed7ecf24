/*
 * Applies the network types picked in the multi-choice dialog: the selected names and keys are
 * each joined into one string by UiUtil.joinValues, the keys become the screen's nsIds, and the
 * names are shown in the network type view.
 */
package com.talvovo.activities;

import android.content.DialogInterface;
import android.view.View;

import com.talvovo.util.LogUtils;
import com.talvovo.util.UiUtil;

class ImproveInfoChoiceConfirmListener implements DialogInterface.OnClickListener {

    private final ImproveInfoActivity activity;

    ImproveInfoChoiceConfirmListener(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String netStrs = UiUtil.joinValues(activity.selectedNames.entrySet().iterator());
        String netKeys = UiUtil.joinValues(activity.selectedValues.entrySet().iterator());
        activity.nsIds = netKeys;
        LogUtils.log("netStrs", netStrs);
        LogUtils.log("netKeys", netKeys);

        activity.networkTypeView.setText(netStrs);
        // The tip is hidden on every confirm, even when nothing is selected.
        activity.tipText.setVisibility(View.GONE);
    }
}
