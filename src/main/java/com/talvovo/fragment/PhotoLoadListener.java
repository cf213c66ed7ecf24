/*
 * Ties image-loading progress to the owning PhotoFragment: the progress bar shows when a load
 * starts and hides when it completes or fails.
 */
package com.talvovo.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

class PhotoLoadListener extends SimpleImageLoadingListener
{

	final PhotoFragment owner;

	PhotoLoadListener(PhotoFragment owner)
	{
		this.owner = owner;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
	{
		owner.progressBar.setVisibility(View.GONE);
		// update makes the attacher recompute its zoom for the newly loaded image.
		owner.photoAttacher.update();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason)
	{
		switch (failReason.getType())
		{
			case IO_ERROR:
				break;
			case DECODING_ERROR:
				break;
			case NETWORK_DENIED:
				break;
			case OUT_OF_MEMORY:
				break;
			case UNKNOWN:
				break;
		}

		// The bar hides on every failure type alike.
		owner.progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingStarted(String imageUri, View view)
	{
		owner.progressBar.setVisibility(View.VISIBLE);
	}
}
