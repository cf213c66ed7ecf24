// Stand-in for xUtils 2 BitmapDisplayConfig: holds the bitmap config the app sets.
package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

public class BitmapDisplayConfig {
    private Bitmap.Config bitmapConfig;

    public void setBitmapConfig(Bitmap.Config bitmapConfig) { this.bitmapConfig = bitmapConfig; }
}
