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
      activity.expandedFlags[v.getId()] = LayoutCollapser.toggleCollapse(activity.detailLayouts[v.getId()], activity.expandedFlags[v.getId()]);
      if (activity.expandedFlags[v.getId()]) {
        activity.itemImages[v.getId()].startAnimation(activity.expandAnim);
      } else {
        activity.itemImages[v.getId()].startAnimation(activity.collapseAnim);
      }
    }
  }
