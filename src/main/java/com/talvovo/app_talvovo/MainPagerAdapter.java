/*
 * Feeds the main screen's ViewPager exactly four pages. Each fragment comes from
 * PageFactory.getPage for its position.
 */
package com.talvovo.app_talvovo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvovo.fragment.PageFactory;

class MainPagerAdapter extends FragmentStatePagerAdapter{

	final MainActivity activity;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		
		// Because of this count, PageFactory is only asked for positions 0 to 3.
		return 4;
	}

	@Override
	public Fragment getItem(int position) {
	
		return PageFactory.getPage(position);
	}

}
