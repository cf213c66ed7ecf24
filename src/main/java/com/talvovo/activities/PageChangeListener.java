/*
 * Keeps the pager's tab cursor and tab colors in step with swiping. The cursor slides continuously
 * as the pages scroll. On each selected page every tab color is reset first, then only the
 * matching tab is highlighted.
 */
package com.talvovo.activities;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.talvovo.app_talvovo.R;
import com.talvovo.util.UiUtil;

/** 页面切换的监听器 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ViewPagerActivity activity;

	PageChangeListener(ViewPagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.cursorImage
				.getLayoutParams();
		// For example, with itemWidth 360 px, halfway from page 0 to page 1 (offset 0.5) the
		// cursor sits at 180 px plus a fixed 16 dp inset.
		params.leftMargin = (int) ((position + positionOffset) * activity.itemWidth)
				+ UiUtil.dpToPx(activity, 16.0F);
		activity.cursorImage.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int position) {
		activity.resetTabColors();
		switch (position) {
		case 0:
			activity.tab1Title.setTextColor(activity.getResources().getColor(
					R.color.actionbar_bg));
			break;
		case 1:
			activity.tab2Title.setTextColor(activity.getResources().getColor(
					R.color.actionbar_bg));
			break;
		default:
			break;
		}
	}

}
