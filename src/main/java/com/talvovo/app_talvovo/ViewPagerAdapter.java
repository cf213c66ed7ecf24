package com.talvovo.app_talvovo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pages through the activity's bannerImages. Each page is the view at that index, added to the
 * container when instantiated and removed when destroyed. The same view is returned as the page
 * key, so isViewFromObject compares by identity.
 */
class ViewPagerAdapter extends PagerAdapter {
	final TaoDetailActivity activity;

	ViewPagerAdapter(TaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
		arg0.removeView(activity.bannerImages.get(arg1));
	}

	@Override
	public int getCount() {
		return activity.bannerImages.size();
	}

	@Override
	public Object instantiateItem(ViewGroup arg0, int arg1) {
		arg0.addView(activity.bannerImages.get(arg1));
		return activity.bannerImages.get(arg1);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

}
