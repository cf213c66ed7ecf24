/*
 * Backs Volley's ImageLoader with the fragment's imageCache, so NetworkImageView bitmaps are
 * stored and found there under the key Volley passes.
 */
package com.talvovo.fragment;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader.ImageCache;

class AuctionImageCache implements ImageCache {
	
	final TaoErShouFragment fragment;
	
	AuctionImageCache(final TaoErShouFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public Bitmap getBitmap(String key) { // 返回指定url的图片
		return fragment.imageCache.get(key);
	}

	@Override
	public void putBitmap(String key, Bitmap bitmap) { // 存入一张图片进来
		fragment.imageCache.put(key, bitmap);
	}
}
