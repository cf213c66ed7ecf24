/*
 * Tracks the selected banner page in TaoDetailActivity: it moves the highlighted dot to the new
 * page, records the page in three fields, and attaches a click listener that opens the full-size
 * viewer.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;

import com.talvovo.util.LogUtils;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final TaoDetailActivity activity;
    int currentPage;

    ImagePageChangeListener(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        currentPage = arg0;
        LogUtils.log("轮播图的点位置", arg0 + "");
        LogUtils.log("oldPosition", activity.oldPosition + "");
        // oldPosition names the dot to clear, so selecting 2 after 0 clears dot 0, marks dot 2,
        // then stores 2.
        activity.indicatorViews.get(activity.oldPosition).setBackgroundResource(R.drawable.banner_dot);
        activity.indicatorViews.get(arg0).setBackgroundResource(R.drawable.banner_dot_selected);
        activity.oldPosition = arg0;
        activity.currentPosition = arg0;
        activity.bannerImages.get(arg0).setOnClickListener(new ImageItemClickListener(this));
    }
}
