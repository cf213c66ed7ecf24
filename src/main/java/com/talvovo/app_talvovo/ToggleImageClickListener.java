/*
 * Click handler that expands or collapses one item's image layout. The clicked view's id is the
 * index into the activity's parallel arrays.
 */
package com.talvovo.app_talvovo;

import android.view.View;

import com.talvovo.util.LayoutCollapser;

class ToggleImageClickListener implements View.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    ToggleImageClickListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
      // toggleCollapse returns the new state, which is stored back in itemExpanded; the id must be
      // a valid index into all three arrays.
      activity.itemExpanded[v.getId()] = LayoutCollapser.toggleCollapse(activity.itemImageLayouts[v.getId()], activity.itemExpanded[v.getId()]);
      // The arrow animation follows the new state: expandAnimation when opened, collapseAnimation
      // when closed.
      if (activity.itemExpanded[v.getId()]) {
        activity.itemArrowImages[v.getId()].startAnimation(activity.expandAnimation);
      } else {
        activity.itemArrowImages[v.getId()].startAnimation(activity.collapseAnimation);
      }
    }
  }
