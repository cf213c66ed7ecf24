/*
 * Grid adapter that builds each cell in code: a square, centre-cropped thumbnail with a check box
 * in its top-right corner showing the photo's selected flag. It prefers the thumbnail URI from
 * ThumbnailCache over the item's own. updateItem lets a caller refresh one visible cell's check
 * mark after changing a selection without rebinding the whole grid.
 */
package com.talvovo.localphotodemo.a;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvovo.localphotodemo.b.PhotoItem;
import com.talvovo.localphotodemo.d.ScrollLoadController;
import com.talvovo.localphotodemo.d.ThumbnailCache;

import java.util.List;

/**
 * Square thumbnail cells with a check mark for the selected photos.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	private final List<PhotoItem> photos;
	private final GridView gridView;

	public PhotoGridAdapter(Context context, List<PhotoItem> photos, GridView gridView) {
		this.context = context;
		this.photos = photos;
		this.gridView = gridView;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FrameLayout cell = (FrameLayout) convertView;
		if (cell == null) {
			cell = new FrameLayout(context);
			// Read only when a cell is created, so recycled cells keep that first size. Before
			// layout the width is 0, and the cell falls back to match-parent width and
			// wrap-content height.
			int size = gridView.getColumnWidth();
			cell.setLayoutParams(new AbsListView.LayoutParams(
					size > 0 ? size : AbsListView.LayoutParams.MATCH_PARENT, size > 0 ? size
							: AbsListView.LayoutParams.WRAP_CONTENT));
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
			CheckBox check = new CheckBox(context);
			// Not clickable and not focusable, so taps land on the grid cell; the mark only
			// mirrors isSelected.
			check.setClickable(false);
			check.setFocusable(false);
			cell.addView(check, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.RIGHT));
		}
		PhotoItem item = photos.get(position);
		// Null for ids never put, and then the item's own thumbnail is shown.
		String thumbnail = ThumbnailCache.get(item.getId());
		ScrollLoadController.display(thumbnail != null ? thumbnail : item.getThumbnail(),
				(ImageView) cell.getChildAt(0));
		((CheckBox) cell.getChildAt(1)).setChecked(item.isSelected());
		return cell;
	}

	/**
	 * Redraws the check mark of one cell if it is on screen.
	 */
	public void updateItem(int position) {
		// A grid child index is the position minus the first visible position. With the first
		// visible at 20, position 23 maps to child 3, while position 5 gives -15, getChildAt
		// returns null and nothing changes; getView redraws it later.
		View cell = gridView.getChildAt(position - gridView.getFirstVisiblePosition());
		if (cell != null) {
			((CheckBox) ((FrameLayout) cell).getChildAt(1)).setChecked(photos.get(position).isSelected());
		}
	}
}
