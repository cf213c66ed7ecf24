// Stand-in for xUtils 2 BitmapUtils: loads images over HTTP on worker threads and sets them on ImageViews.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapUtils {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<>(32);
    private ThreadPoolExecutor pool;
    private int threads = 3, maxWidth, maxHeight;
    private boolean memoryCache = true, paused;

    public BitmapUtils(Context context) {}

    public BitmapUtils configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        return this;
    }

    public BitmapUtils configMemoryCacheEnabled(boolean enabled) { memoryCache = enabled; return this; }
    public BitmapUtils configThreadPoolSize(int size) { threads = size; return this; }

    public synchronized void pause() { paused = true; }
    public synchronized void resume() { paused = false; notifyAll(); }

    public <T extends View> void display(T container, String uri) {
        if (uri == null || uri.isEmpty()) return;
        Bitmap hit = memoryCache ? CACHE.get(uri) : null;
        if (hit != null) { show(container, hit); return; }
        if (pool == null) {
            pool = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), HttpUtils.DAEMON);
            pool.allowCoreThreadTimeOut(true);
        }
        Handler main = new Handler(Looper.getMainLooper());
        pool.execute(() -> {
            try {
                synchronized (this) { while (paused) wait(); }
                HttpURLConnection c = (HttpURLConnection) new URL(HttpUtils.rewrite(uri)).openConnection();
                byte[] data;
                try (InputStream in = c.getInputStream()) { data = in.readAllBytes(); } finally { c.disconnect(); }
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, o);
                o.inJustDecodeBounds = false;
                o.inSampleSize = 1;
                while (maxWidth > 0 && maxHeight > 0 && (o.outWidth / o.inSampleSize > maxWidth
                        || o.outHeight / o.inSampleSize > maxHeight)) o.inSampleSize *= 2;
                Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, o);
                if (bm == null) return;
                if (memoryCache) CACHE.put(uri, bm);
                main.post(() -> show(container, bm));
            } catch (Exception ignored) {
            }
        });
    }

    private static void show(View container, Bitmap bm) {
        if (container instanceof ImageView) ((ImageView) container).setImageBitmap(bm);
    }
}
