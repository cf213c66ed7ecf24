/*
 * Serves the pager's pages from a fragment list supplied by the caller, which replaces the initial
 * empty list. The page count and order follow that list, and the raw List must hold only Fragment
 * elements.
 */
package com.talvovo.activities;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** 顶部导航使用的ViewPager的适配器 */
class PagerFragmentAdapter extends FragmentPagerAdapter {

	final ViewPagerActivity activity;

	List<Fragment> fragments = new ArrayList<Fragment>();

	public PagerFragmentAdapter(ViewPagerActivity activity,
			FragmentManager fm, List list) {
		super(fm);
		this.activity = activity;
		this.fragments = list;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
