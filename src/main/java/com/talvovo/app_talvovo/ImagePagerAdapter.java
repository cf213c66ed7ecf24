/*
 * Supplies the image viewer's pages, one PhotoFragment per entry of the public urls array, created
 * on demand by FragmentStatePagerAdapter.
 */
package com.talvovo.app_talvovo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvovo.fragment.PhotoFragment;

class ImagePagerAdapter extends FragmentStatePagerAdapter {

	final ImagePagerActivity activity;
	public String[] urls;

	public ImagePagerAdapter(ImagePagerActivity activity, FragmentManager fm, String[] urls) {
		super(fm);
		this.activity = activity;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		// A null array counts as zero pages rather than throwing.
		return urls == null ? 0 : urls.length;
	}

	@Override
	public Fragment getItem(int position) {
		String url = urls[position];
		return PhotoFragment.newInstance(url);
	}

}
