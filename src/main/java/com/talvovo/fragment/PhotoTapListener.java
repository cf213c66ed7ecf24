/*
 * Any tap on the zoomable image finishes the activity hosting the owning PhotoFragment.
 */
package com.talvovo.fragment;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener
{

	final PhotoFragment owner;

	PhotoTapListener(PhotoFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onViewTap(View view, float x, float y)
	{
		owner.getActivity().finish();
	}
}
