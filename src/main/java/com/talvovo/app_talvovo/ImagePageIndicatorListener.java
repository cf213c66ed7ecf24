/*
 * Keeps the image viewer's counter text in step with the ViewPager. The counter fills the
 * viewpager_indicator string with the one-based selected page and the adapter's page count. Scroll
 * callbacks are left empty.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;

class ImagePageIndicatorListener implements ViewPager.OnPageChangeListener{

	final ImagePagerActivity activity;

	ImagePageIndicatorListener(ImagePagerActivity activity) {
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
		// Example: selecting index 2 of 5 pages passes 3 and 5.
		String text = activity.getString(R.string.viewpager_indicator,arg0 + 1,
				activity.viewPager.getAdapter().getCount());
		activity.counterText.setText(text);
		
	}

}
