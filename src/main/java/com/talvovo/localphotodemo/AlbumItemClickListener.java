/*
 * Opens an album when its row is tapped, passing that album's photo list to the fragment's host
 * through AlbumSelectionListener.
 */
package com.talvovo.localphotodemo;

import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	final AlbumListFragment fragment;

	AlbumItemClickListener(AlbumListFragment albumListFragment) {
		fragment = albumListFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tapped position indexes fragment.albums directly, so row order must match list
		// order.
		fragment.activityListener.showSelectedPhotos(fragment.albums.get(position).getPhotos());
	}

}
