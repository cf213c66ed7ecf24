/*
 * Carousel page listener for the detail screen. On each selection it moves the focused dot from
 * the previous page to the new one and resets the start price text. It then records the page in
 * pagePosition and imageIndex and attaches a PageImageClickListener to the selected image.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;

import com.talvovo.util.LogUtils;

/**
 * 详情页面轮播图标签点监听器
 * 
 */
class DetailPageChangeListener implements ViewPager.OnPageChangeListener {

    final OldTaoDetailActivity activity;
    /** 循环中当前位置 */
    int position;

    DetailPageChangeListener(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int pos, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pos) {
        // PageImageClickListener reads this field at click time to choose which image to open.
        this.position = pos;

        LogUtils.log("轮播图的点位置", position + "");
        LogUtils.log("dots的长度", activity.dotViews.size() + "");
        LogUtils.log("oldPosition", activity.pagePosition + "");

        // pagePosition must still hold the old page here; it is updated only after both dots are
        // redrawn.
        activity.dotViews.get(activity.pagePosition).setBackgroundResource(
                R.drawable.product_page_dot);
        activity.dotViews.get(position).setBackgroundResource(R.drawable.dot_focus);

        activity.startPriceText.setText(activity.startPriceLabel);
        activity.pagePosition = position;
        activity.imageIndex = pos;
        activity.imageViews.get(pos).setOnClickListener(
                new PageImageClickListener(this));
    }
}
