/*
 * Feeds a fixed list of page views to the fast login ViewPager. Each page view is its own key
 * object, so isViewFromObject compares by identity.
 */
package com.talvovo.app_talvovo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class FastLoginPagerAdapter extends PagerAdapter {

	final FastLoginActivity activity;

	public List<View> pages;

	public FastLoginPagerAdapter(FastLoginActivity activity, List pages) {
		super();

		this.activity = activity;
		this.pages = pages;
	}

	public void destroyItem(View v, int position, Object arg2) {
		((ViewPager) v).removeView(pages.get(position));
	}

	public void finishUpdate(View arg0) {
	}

	public int getCount() {
		return pages.size();
	}

	/**
	 * Inserts the page at child index 0 and returns the view itself as its key. destroyItem later
	 * removes the same view by position.
	 */
	public Object instantiateItem(View v, int position) {
		((ViewPager) v).addView(pages.get(position), 0);

		return pages.get(position);
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View arg0) {
	}

}
