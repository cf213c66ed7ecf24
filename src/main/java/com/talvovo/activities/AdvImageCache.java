/*
 * Lets a Volley ImageLoader keep decoded bitmaps in the owning AdvActivity's memoryCache, keyed by
 * image URL, so every lookup and store goes through that one shared cache.
 */
package com.talvovo.activities;

import android.graphics.Bitmap;

import com.android.volley.toolbox.ImageLoader;

//广告图片缓存
class AdvImageCache implements
        ImageLoader.ImageCache {
    private final AdvActivity activity;

    AdvImageCache(AdvActivity activity) {
        this.activity = activity;
    }


    public Bitmap getBitmap(String url) {
        return activity.memoryCache.get(url);
    }

    public void putBitmap(String url, Bitmap bitmap) {
        activity.memoryCache.put(url, bitmap);
    }
}
