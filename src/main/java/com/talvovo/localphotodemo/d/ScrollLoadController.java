/*
 * Displays picker images through Universal Image Loader with memory caching, and lets lists pause
 * and resume loading while they scroll.
 */
package com.talvovo.localphotodemo.d;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Loads the picker's images, held back while a list is scrolling.
 */
public final class ScrollLoadController {

	private static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).build();

	public static void pause() {
		ImageLoader.getInstance().pause();
	}

	public static void resume() {
		ImageLoader.getInstance().resume();
	}

	public static void display(String uri, ImageView view) {
		ImageLoader loader = ImageLoader.getInstance();
		// The loader is set up with the application context and defaults on the first display;
		// pause and resume do not do this setup.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(view.getContext().getApplicationContext()));
		}
		loader.displayImage(uri, view, options);
	}
}
