/*
 * Pager listener for the login screen that resizes the two tab headers whenever a page is
 * selected. The scroll callbacks are left empty.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.ViewPager;

import com.talvovo.util.UiUtil;

/**
 * Widens the tab of the page shown (172 dp) and narrows the other (108 dp).
 */
class LoginPageChangeListener implements ViewPager.OnPageChangeListener {
	final LoginActivity activity;

	LoginPageChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 gives the login tab 172 dp and the register tab 108 dp. Any other position swaps
		// the two widths, so page 1 gives the register tab 172 dp.
		activity.loginTab.getLayoutParams().width = UiUtil.dpToPx(activity, position == 0 ? 172.0F : 108.0F);
		activity.registerTab.getLayoutParams().width = UiUtil.dpToPx(activity, position == 0 ? 108.0F : 172.0F);
		// Changing layout params alone does not redraw a view. This one call schedules a layout
		// pass up the hierarchy, which measures both tabs with their new widths.
		activity.loginTab.requestLayout();
	}
}
