package com.talvovo.app_talvovo;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/** 
 * pager适配器
 * 
 */

public class ViewListPagerAdapter extends PagerAdapter {
	final BuyerActivity activity;
	public List<View> views;

	/**
	 * The list is untyped, but every entry must be a View, since each is added to and removed from
	 * the pager.
	 */
	public ViewListPagerAdapter(BuyerActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(View group, int position, Object arg2) {
		((ViewPager) group).removeView(views.get(position));

	}

	@Override
	public void finishUpdate(View arg0) {

	}

	@Override
	public int getCount() {
		return views.size();

	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position), 0);

		// Returning the view itself as the key is what lets the identity check in isViewFromObject
		// match.
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public void restoreState(Parcelable arg0, ClassLoader arg1) {

	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View arg0) {

	}
}
