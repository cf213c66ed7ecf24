/*
 * Moves the tab indicator image when the order ViewPager changes page. On each selection,
 * bannerImage slides horizontally over 300 ms from the previous page's offset to the new one. The
 * new page is then recorded as lastPosition, its tab is highlighted and the indicator width is
 * set. Offsets are page index times the tab width cached in lastTabIndex.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class OfficeOrderPageChangeListener implements ViewPager.OnPageChangeListener {

	final OfficRecycyleOrderActivity activity;

	public OfficeOrderPageChangeListener(OfficRecycyleOrderActivity activity) {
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
		if (OfficeOrderPageChangeListener.this.activity.lastTabIndex == 0) {
			// If the tab has not been laid out yet, getWidth returns 0, so the field stays 0 and
			// the width is measured again on the next change.
			OfficeOrderPageChangeListener.this.activity.lastTabIndex = OfficeOrderPageChangeListener.this.activity.merchantTabView.getWidth();
		}
		// Example: with a width of 200, moving from page 2 to page 0 animates from 400 to 0.
		Animation animation = new TranslateAnimation(OfficeOrderPageChangeListener.this.activity.lastTabIndex * OfficeOrderPageChangeListener.this.activity.lastPosition,
				OfficeOrderPageChangeListener.this.activity.lastTabIndex * arg0, 0, 0);
		OfficeOrderPageChangeListener.this.activity.lastPosition = arg0;
		// Without setFillAfter, the image would snap back to its layout position when the
		// animation ends.
		animation.setFillAfter(true);
		animation.setDuration(300);
		OfficeOrderPageChangeListener.this.activity.bannerImage.startAnimation(animation);
		OfficeOrderPageChangeListener.this.activity.highlightTab(arg0);
		OfficeOrderPageChangeListener.this.activity.setBannerWidth(OfficeOrderPageChangeListener.this.activity.lastTabIndex);
	}

}
