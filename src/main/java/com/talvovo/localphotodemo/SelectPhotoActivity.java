/*
 * Hosts the photo picker: first an album list, then a photo grid for the chosen album. A bottom
 * bar shows how many photos are picked against the limit. pageLevel tracks the showing page;
 * showSelectedPhotos raises it, and both the back key and BackButtonListener lower it. The limit
 * arrives as a string extra, and PhotoGridFragment reads it through maxPhotos. Selection changes
 * arrive in onSelectionChanged, which rebuilds selectedPhotos and the count text.
 */
package com.talvovo.localphotodemo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.base.BaseApplication;
import com.talvovo.localphotodemo.b.PhotoItem;
import com.talvovo.localphotodemo.b.PhotoListHolder;
import com.talvovo.localphotodemo.d.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地图库中选择图片界面
 */
public class SelectPhotoActivity extends FragmentActivity implements AlbumSelectionListener, SelectionCountListener {

	/**
	 * Stays 0 when the intent has no extras.
	 */
	public int maxPhotos;
	AlbumListFragment albumFragment;
	FragmentManager fragmentManager;
	LinearLayout bottomBar;
	List<PhotoItem> selectedPhotos;

	private Bundle extras;
	TextView countText;
	private TextView totalText;
	private String maxPhotosText;
	private int initialCount;
	private ImageButton backButton;
	/**
	 * 0 while the album list shows, 1 while a photo grid is on top.
	 */
	int pageLevel = 0;

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.register(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same steps as BackButtonListener; returns false for every key, back included.
		if (keyCode == KeyEvent.KEYCODE_BACK && pageLevel == 0) {
			finish();
		}else if (keyCode == KeyEvent.KEYCODE_BACK && pageLevel == 1) {
			pageLevel--;
			selectedPhotos.clear();
			countText.setText(selectedPhotos.size() + "");
			fragmentManager.beginTransaction().show(albumFragment).commit();
			bottomBar.setVisibility(View.GONE);
			// With flags 0 this pops back to the entry whose id is 0, keeping that entry itself.
			fragmentManager.popBackStack(0, 0);
		}
		return false;
	}

	@Override
	public void showSelectedPhotos(List<PhotoItem> photos) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		PhotoGridFragment gridFragment = new PhotoGridFragment();
		Bundle arguments = new Bundle();
		PhotoListHolder container = new PhotoListHolder();
		// These are the album's own PhotoItem objects, so flags left from a previous visit are
		// cleared before the grid shows them.
		for (PhotoItem item : photos) {
			item.setSelected(false);
		}
		container.setItems(photos);
		arguments.putInt("count", initialCount);
		arguments.putSerializable("list", container);
		gridFragment.setArguments(arguments);
		// The album list is hidden rather than removed, so its view and adapter stay in place for
		// when it is shown again.
		fragmentManager.beginTransaction()
				.hide(albumFragment)
				.commit();
		transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.main_activity_fragment_frame, gridFragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.addToBackStack(null);
		transaction.commit();
		bottomBar.setVisibility(View.VISIBLE);
		pageLevel++;
	}

	@Override
	public void onSelectionChanged(List<PhotoItem> photos) {
		// Rebuilt from scratch on each call, counting only items whose flag is set.
		selectedPhotos.clear();
		for (PhotoItem item : photos) {
			if (item.isSelected()) {
				selectedPhotos.add(item);
			}
		}
		countText.setText(selectedPhotos.size() + "");
	}
	
	/* (non-Javadoc)
	 * @see android.support.v4.app.FragmentActivity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_picker_main);
		extras = getIntent().getExtras();
		if (extras != null) {
			maxPhotosText = (String) extras.get("PICOFPOCTURE");
			// Integer.parseInt throws NumberFormatException if the "PICOFPOCTURE" value is missing
			// or not a number.
			maxPhotos = Integer.parseInt(maxPhotosText);					
		}
		bottomBar = (LinearLayout) findViewById(R.id.picker_bottom_bar);					
		countText = (TextView) findViewById(R.id.photo_picker_selected_photos);
		totalText = (TextView) findViewById(R.id.photo_picker_total_photos);
		backButton = (ImageButton) findViewById(R.id.base_title_return_btn);
		// Shows "/9)" for a limit of 9; countText supplies the selected number in front of it.
		totalText.setText("/" + maxPhotos + ")");
		// Fills the display metrics object returned by BaseApplication.getDisplayMetrics with this
		// window's screen metrics.
		this.getWindowManager().getDefaultDisplay().getMetrics(BaseApplication.getDisplayMetrics());

		initialCount = getIntent().getIntExtra("count", 0);
		
		fragmentManager = getSupportFragmentManager();
		selectedPhotos = new ArrayList<PhotoItem>();
		albumFragment = new AlbumListFragment();
		if (savedInstanceState != null) {
			// After re-creation, the restored back stack is emptied before a fresh album fragment
			// is added.
			fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.main_activity_fragment_frame, albumFragment);
		transaction.addToBackStack(null);
		transaction.commit();
		
		backButton.setOnClickListener(new BackButtonListener(this));
	}
	
}
