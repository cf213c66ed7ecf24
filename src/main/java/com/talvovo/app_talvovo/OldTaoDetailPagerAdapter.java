/*
 * Feeds the activity's imageViews list to a ViewPager. Each page is the view at that position,
 * added to the container on instantiate and removed on destroy. Because instantiateItem returns
 * the view itself, isViewFromObject can compare by identity.
 */
package com.talvovo.app_talvovo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

// 滚动的图片
class OldTaoDetailPagerAdapter extends PagerAdapter {

	final OldTaoDetailActivity activity;

	OldTaoDetailPagerAdapter(OldTaoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.imageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.imageViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.imageViews.get(position));
		return activity.imageViews.get(position);
	}
}
