package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class MyOrderPageChangeListener implements ViewPager.OnPageChangeListener {

	final OfficRecycyleOrderActivity activity;

	public MyOrderPageChangeListener(OfficRecycyleOrderActivity activity) {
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
		// the tab width is measured lazily on the first page change
		if (activity.lastTabIndex == 0) {
			// If the tab is not laid out yet, its width is 0, and the check runs again on the next
			// change.
			activity.lastTabIndex = activity.merchantTabView.getWidth();
		}
		// lastTabIndex holds the tab width in px and lastPosition the previous page. With width
		// 120, going from page 1 to 3 slides the indicator from 120 to 360.
		Animation animation = new TranslateAnimation(activity.lastTabIndex * activity.lastPosition,
				activity.lastTabIndex * arg0, 0, 0);
		// Stored after the animation is built, so the next change starts from this page.
		activity.lastPosition = arg0;
		// fillAfter keeps the indicator at its end position once the 300 ms slide ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		activity.bannerImage.startAnimation(animation);
		activity.highlightTab(arg0);
		activity.setBannerWidth(activity.lastTabIndex);
	}

}
