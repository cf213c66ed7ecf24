package com.talvovo.fragment;

import android.view.View;

import uk.co.senab.photoview.i;

/**
 * A tap anywhere closes the hosting activity; the x and y coordinates are ignored.
 */
class PhotoTapListener implements i
{

	final PhotoFragment owner;

	PhotoTapListener(PhotoFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void a(View view, float x, float y)
	{
		owner.getActivity().finish();
	}
}
