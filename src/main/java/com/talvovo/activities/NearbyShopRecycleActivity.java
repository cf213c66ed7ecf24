/*
 * Declares a screen with click and list-item handlers, both of them empty. createContentView
 * returns null, so it gives BaseActivity no view.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.talvovo.base.BaseActivity;

/**
 * 
 * @ClassName: NearbyShopRecycleActivity
 * @Description: 附近商家
 * 
 */
public class NearbyShopRecycleActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

	}

	/**
	 * Returning null means this screen supplies no layout of its own.
	 */
	@Override
	public View createContentView() {
		return null;
	}

}
