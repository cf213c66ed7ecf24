/*
 * Applies a choice from ImproveInfoActivity's list dialog: the chosen entry's key goes into
 * daysKey or apriceKey for publishing, and its label goes into the matching text view.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

/** Picks the sale days or the price range of ImproveInfoActivity. */
class ImproveInfoItemChoiceListener implements DialogInterface.OnClickListener {
    private final ImproveInfoActivity activity;
    /**
     * Chooses which list the index which refers to; it must match the list the dialog items were
     * built from.
     */
    private final boolean days;

    ImproveInfoItemChoiceListener(ImproveInfoActivity activity, boolean days) {
        this.activity = activity;
        this.days = days;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (days) {
            activity.daysKey = activity.infoBean.data.jp_days_list.get(which).key;
            activity.daysText.setText(activity.infoBean.data.jp_days_list.get(which).val);
        } else {
            activity.apriceKey = activity.infoBean.data.aprice_list.get(which).key;
            activity.priceRangeText.setText(activity.infoBean.data.aprice_list.get(which).val);
        }
    }
}
