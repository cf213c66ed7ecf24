/*
 * Keeps two maps in step with the network type multi-choice dialog, so that the confirm button can
 * later join them.
 */
package com.talvovo.activities;

import android.content.DialogInterface;

// 选择后调用此函数
class ImproveInfoMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    private final ImproveInfoActivity activity;

    ImproveInfoMultiChoiceListener(ImproveInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int select,
                        boolean isChecked) {
        // Each checked item stores its name and key under its own index; checking an index again
        // replaces its entries, and unchecking removes both, which does nothing if the index is
        // absent.
        if (isChecked) {
            activity.selectedNames.put(select, activity.networkTypeNames[select]);
            activity.selectedValues.put(select, activity.networkTypeKeys[select]);
        } else {
            activity.selectedNames.remove(select);
            activity.selectedValues.remove(select);
        }
    }
}
