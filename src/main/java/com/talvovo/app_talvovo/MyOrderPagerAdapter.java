/*
 * Serves a fixed list of views as the pages of the order screen's ViewPager. A page's view is
 * added to the pager when the page is created and removed when it is destroyed. Each view is its
 * own page key, so isViewFromObject compares identity. saveState returns null, so nothing is
 * restored.
 */
package com.talvovo.app_talvovo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyOrderPagerAdapter extends PagerAdapter {

	final OfficRecycyleOrderActivity activity;

	/** 需要去展示的View集合. */
	public List<View> views;

	
	/**
	 * The list is stored as given, so later changes to it change the pages the adapter reports.
	 */
	public MyOrderPagerAdapter(OfficRecycyleOrderActivity activity, List views) {
		super();
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView(views.get(position));
	}

	@Override
	public void finishUpdate(View container) {

	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return (view == object);
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {

	}

}
