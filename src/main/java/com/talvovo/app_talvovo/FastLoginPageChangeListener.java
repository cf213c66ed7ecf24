/*
 * Slides the logoImage indicator under the newly selected tab, then recolors the tabs and resizes
 * the indicator to the tab width.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class FastLoginPageChangeListener implements OnPageChangeListener {

	final FastLoginActivity activity;

	public FastLoginPageChangeListener(FastLoginActivity activity) {
		this.activity = activity;
	}

	public void onPageScrollStateChanged(int arg0) {
	}

	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// The tab width is read on the first selection, because getWidth returns 0 before layout.
		// With a 200 px tab, going from page 0 to page 1 slides the indicator from x 0 to x 200
		// over 300 ms.
		if (activity.scrollOffset == 0) {
			activity.scrollOffset = activity.phoneTab.getWidth();
		}

		Animation animation = new TranslateAnimation(activity.scrollOffset * activity.pageIndex,
			activity.scrollOffset * position, 0, 0);

		// pageIndex is updated only after the animation is built, because the start point needs
		// the old index.
		activity.pageIndex = position;
		animation.setFillAfter(true);// True:图片停在动画结束位置
		animation.setDuration(300);
		activity.logoImage.startAnimation(animation);// 开始动画

		activity.updateTabColors(position);
		activity.setLogoWidth(activity.scrollOffset);
	}

}
