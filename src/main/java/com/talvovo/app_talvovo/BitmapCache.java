/*
 * Volley image cache that reads and writes bitmaps by URL in TaoDetailActivity's imageMemoryCache,
 * so every loader using this instance shares that one store.
 */
package com.talvovo.app_talvovo;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

class BitmapCache implements ImageLoader.ImageCache {
    final TaoDetailActivity activity;

    BitmapCache(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return activity.imageMemoryCache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        activity.imageMemoryCache.put(url, bitmap);

    }


}
