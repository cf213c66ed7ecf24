/*
 * Serves the guide screen's pre-built page views to a ViewPager: the page count and each page come
 * from the screen's pages list, and a page view is added to or removed from the pager container
 * whenever the pager asks.
 */
package com.talvovo.activities;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

//ViewPager adapter
class GuidePagerAdapter extends PagerAdapter {
    private final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {

        return activity.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page's key object is the view itself, since instantiateItem returns that view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = activity.pages.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
