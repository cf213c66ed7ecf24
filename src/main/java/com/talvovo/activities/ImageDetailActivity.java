/*
 * Shows a single image full screen. The image URL comes from the "images" extra, along with
 * position and geometry values from the other extras. onCreate binds the container and image view,
 * then calls showImage. showImage passes the URL to BitmapUtils and then hides the base activity's
 * loading dialog and root container through hideLoadingView.
 */
package com.talvovo.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lidroid.xutils.BitmapUtils;
import com.talvovo.R;
import com.talvovo.base.BaseActivity;

public class ImageDetailActivity extends BaseActivity {

	private LinearLayout container;
	private LinearLayout.LayoutParams layoutParams;
	private String imageUrl;
	private BitmapUtils bitmapUtils;
	private ImageView imageView;
	@SuppressWarnings("unused")
	private int position;
	private int locationX;
	private int locationY;
	private int width;
	private int height;

	/**
	 * BitmapUtils loads the image into the view; the loop then calls hideLoadingView and stops on
	 * the first pass in which loadingDialog is non-null. When the dialog exists, that first pass
	 * dismisses it and the loop ends.
	 */
	private void showImage() {
		bitmapUtils.display(imageView, imageUrl);
		// 反复尝试关闭加载框，直到加载框存在为止
		for (int i = 0; i < Integer.MAX_VALUE; i++) {
			hideLoadingView();
			if (loadingDialog != null) {
				break;
			}
		}
	}
	
	/**
	 * When a dialog exists, hides BaseActivity's shared root container and dismisses the dialog;
	 * otherwise it does nothing.
	 */
	private void hideLoadingView() {
		if (loadingDialog != null) {
			BaseActivity.getRootContainer().setVisibility(View.GONE);
			loadingDialog.dismiss();	
		}
		
	}
	@Override
	public View createContentView() {
		// The fullscreen flag is set on the window before the layout is inflated and returned as
		// the content view.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		return View.inflate(this, R.layout.image_detail_view, null);
	}
	
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = (LinearLayout) findViewById(R.id.image_detail_container);
		layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		// The extra is read as a Serializable and cast to String, so it must have been put as a
		// String.
		imageUrl =  (String) getIntent().getSerializableExtra("images");
		position = getIntent().getIntExtra("position", 0);
		locationX = getIntent().getIntExtra("locationX", 0);
		locationY = getIntent().getIntExtra("locationY", 0);
		width = getIntent().getIntExtra("width", 0);
		height = getIntent().getIntExtra("height", 0);
		imageView = (ImageView) findViewById(R.id.image);
		bitmapUtils = new BitmapUtils(this);
		
		showImage();

	}
}
