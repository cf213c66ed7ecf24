/*
 * Opens ImagePagerActivity for a clicked image. It sends the URL from the view's tag, the index
 * from the view id as a string, and the adapter's current imageUrls array.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ImageClickListener2 implements OnClickListener {

	final BackListAdapter adapter;

	ImageClickListener2(BackListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		adapter.activity.intent = new Intent(adapter.activity,
				ImagePagerActivity.class);

		adapter.activity.intent.putExtra("images", (String) v.getTag());
		adapter.activity.intent.putExtra("image_index",v.getId()+"");
		// This reads the shared field, which BackListAdapter's wrapper resets to the clicked row's
		// URLs just before calling onClick.
		adapter.activity.intent.putExtra("image_urls", adapter.imageUrls);

		adapter.activity.startActivity(adapter.activity.intent);

	}

}
