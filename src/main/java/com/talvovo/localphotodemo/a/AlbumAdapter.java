/*
 * List adapter for photo albums that builds each row in code: a square cover on the left and the
 * bucket name with its photo count on the right. It reads from the given list without copying it
 * and loads covers through ScrollLoadController.
 */
package com.talvovo.localphotodemo.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.localphotodemo.b.PhotoAlbum;
import com.talvovo.localphotodemo.d.ScrollLoadController;

import java.util.List;

/**
 * One row per album: cover, folder name and photo count.
 */
public class AlbumAdapter extends BaseAdapter {

	private final Context context;
	private final List<PhotoAlbum> albums;

	public AlbumAdapter(Context context, List<PhotoAlbum> albums) {
		this.context = context;
		this.albums = albums;
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is assumed to be one built below, with the cover at child 0 and the text
		// at child 1.
		LinearLayout row = (LinearLayout) convertView;
		if (row == null) {
			// 8dp in pixels. At density 2.0, pad is 16, so the cover is 128 by 128 px (64dp).
			int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
			row = new LinearLayout(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad, pad);
			ImageView cover = new ImageView(context);
			cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
			row.addView(cover, new LinearLayout.LayoutParams(pad * 8, pad * 8));
			TextView name = new TextView(context);
			name.setPadding(pad * 2, 0, 0, 0);
			row.addView(name);
		}
		PhotoAlbum album = albums.get(position);
		ScrollLoadController.display(album.getCover(), (ImageView) row.getChildAt(0));
		((TextView) row.getChildAt(1)).setText(album.getBucketName() + " (" + album.getPhotos().size() + ")");
		return row;
	}
}
