/*
 * Adapts the owner fragment's bitmapCache LruCache to Volley's ImageLoader.ImageCache, so every
 * lookup and store the loader makes goes straight to that shared map.
 */
package com.talvovo.fragment;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

/** 活動图片 **/
class ActivityBitmapCache implements ImageLoader.ImageCache {

	final MemberCenterFragment owner;

	ActivityBitmapCache(MemberCenterFragment owner) {
		this.owner = owner;
	}

	@Override
	public Bitmap getBitmap(String url) {
		return owner.bitmapCache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		owner.bitmapCache.put(url, bitmap);
	}
}
