/*
 * Shows one image full screen, animating it out of and back into the rectangle given by the
 * launching intent's extras. onCreate first sets up the shared ImageLoader, then reads the URL and
 * geometry extras. It passes the geometry to a SmoothImageView, starts the enter transform and
 * loads the image into that view. Back press starts the exit transform, with a listener built from
 * this activity. When the activity is finishing, onPause turns off the window transition.
 */
package com.talvovo.app_talvovo;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvovo.base.MyBaseActivity;
import com.talvovo.view.SmoothImageView;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCacheAware;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class SpaceImageDetailActivity extends MyBaseActivity {
	/**
	 * Read once, when the class loads; the image disk cache directory below is built from it.
	 */
	public static final String externalStoragePath = Environment.getExternalStorageDirectory().toString();
	// 网络图片缓存的文件夹
	public static final String cacheImagesDir = externalStoragePath + File.separator + "demo" + File.separator + "images" + File.separator;

	private int locationX;
	private int locationY;
	private int width;
	private int height;
	SmoothImageView smoothImageView = null;

	private String imageUrl;
	private int position;

	private void initImageLoader(Context context) {
		// memoryCache的大小
		int memoryCacheSize;
		// maxMemory获取到程序能够使用的内存数
		memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 5);
		MemoryCacheAware<String, Bitmap> memoryCache;
		// SDK level 9 and above uses LruMemoryCache; older levels fall back to
		// LRULimitedMemoryCache with the same byte limit.
		if (Build.VERSION.SDK_INT >= 9) {
			memoryCache = new LruMemoryCache(memoryCacheSize);
		} else {
			memoryCache = new LRULimitedMemoryCache(memoryCacheSize);
		}
		// Stored in the static field so other code can reuse the same options; RGB_565 stores 2
		// bytes per pixel instead of 4.
		displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.resetViewBeforeLoading(true)
				.build();
		// LIFO means the most recently requested image is loaded first; three worker threads run
		// below normal priority.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(displayOptions)
				.denyCacheImageMultipleSizesInMemory()
				.discCache(new UnlimitedDiscCache(new File(cacheImagesDir)))
				.memoryCache(memoryCache)
				.tasksProcessingOrder(QueueProcessingType.LIFO).threadPriority(Thread.NORM_PRIORITY - 2).threadPoolSize(3).build();
		ImageLoader.getInstance().init(config);
	}

	@Override
	public void onBackPressed() {
		// The listener is set before transformOut so it is in place when the exit animation runs.
		smoothImageView.setOnTransformListener(new SpaceImageDetailCallback(this));
		smoothImageView.transformOut();
	}

	public static DisplayImageOptions displayOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initImageLoader(this);
		// The URL arrives as a serializable extra under the key "images" and is cast to String.
		imageUrl = (String) getIntent().getSerializableExtra("images");
		position = getIntent().getIntExtra("position", 0);
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		smoothImageView = new SmoothImageView(this);
		// Geometry must be set before transformIn, because the enter animation starts from this
		// rectangle; any missing extra counts as 0.
		smoothImageView.setOriginalInfo(width, height, locationX, locationY);
		smoothImageView.transformIn();
		smoothImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		smoothImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		setContentView(smoothImageView);
		// Relies on initImageLoader having run earlier in this method, because displayImage uses
		// the singleton's configuration.
		ImageLoader.getInstance().displayImage(imageUrl, smoothImageView);

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			// Passing 0 and 0 turns off the default window transition, so only the view's own
			// transform is seen.
			overridePendingTransition(0, 0);
		}
	}
}
