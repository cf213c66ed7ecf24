/*
 * Handles the previous-step button by switching the host activity's view pager to page index 1
 * without a scroll animation.
 */
package com.talvovo.fragment;

import android.view.View;

/**
 * 处理点击“上一步”按钮跳转tab页面
 */
class SwitchTabListener implements View.OnClickListener
{
  final ConfigPhoneFragment fragment;

  SwitchTabListener(ConfigPhoneFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View v)
  {
    fragment.detailsActivity.getViewPager()
        .setCurrentItem(1, false);
  }
}
