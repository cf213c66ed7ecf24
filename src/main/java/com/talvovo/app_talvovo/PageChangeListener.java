package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slides the tab indicator image when the pager selects a page.
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
	final BuyerActivity activity;

	public PageChangeListener(BuyerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int nextPage) {
		// 指示条从当前页水平移到新选中的页
		if (activity.currentTab == 0) {
			activity.currentTab = activity.topBar.getWidth();
		}
		Animation translateNone = new TranslateAnimation(activity.currentTab
				* activity.selectedTab, activity.currentTab * nextPage, 0, 0);

		// selectedTab is updated only after the animation is built, because the start position
		// needs the old page.
		activity.selectedTab = nextPage;
		// Keeps the image at the end position once the 300 ms move finishes.
		translateNone.setFillAfter(true);
		translateNone.setDuration(300);
		activity.bannerImage.startAnimation(translateNone);
		activity.highlightTab(nextPage);
		activity.setImageWidth(activity.currentTab);
	}

}
