/*
 * Expands or collapses one detail section per click, using the clicked view's id as the index into
 * the screen's parallel arrays of detail views, expanded flags and arrow views.
 */
package com.talvovo.activities;

import android.view.View;

import com.talvovo.util.LayoutCollapser;

//点击展开或折叠时调用
class JiShouHasBoughtToggleListener implements View.OnClickListener {

    private final JiShouHasBoughtActivity activity;

    JiShouHasBoughtToggleListener(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // toggleCollapse gets the section's current flag and returns the value stored as the new
        // flag; the arrow then plays the expand animation if it is true, else the collapse one.
        // The id must be a valid index in all three arrays.
        activity.itemSelected[view.getId()] = LayoutCollapser.toggleCollapse(activity.itemDetails[view.getId()],
                activity.itemSelected[view.getId()]);
        if (activity.itemSelected[view.getId()])
            activity.itemArrows[view.getId()].startAnimation(activity.expandAnimation);
        else
            activity.itemArrows[view.getId()].startAnimation(activity.collapseAnimation);
    }
}
