/*
 * Toggles a photo's selection when its grid cell is tapped. It keeps the item's selected flag, the
 * fragment's path-keyed selectedMap and selectedCount in step, then redraws that cell and reports
 * the whole list to the host so its counter updates.
 */
package com.talvovo.localphotodemo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GridItemClickListener implements AdapterView.OnItemClickListener {

	final PhotoGridFragment fragment;

	GridItemClickListener(PhotoGridFragment photoGridFragment) {
		fragment = photoGridFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.photos.get(position).isSelected()
				&& fragment.selectedCount > 1) {
			fragment.photos.get(position).setSelected(false);
			fragment.selectedMap.remove(fragment.photos.get(position)
					.getPath());
			fragment.selectedCount--;
		} else {
			// selectedCount starts at 1, so with maxPhotos 3 taps are accepted at counts 1, 2 and
			// 3, allowing three photos; a fourth shows the toast.
			if (fragment.selectedCount < fragment.host.maxPhotos + 1) {
				fragment.photos.get(position).setSelected(true);
				fragment.selectedMap.put(fragment.photos.get(position)
						.getPath(), fragment.photos.get(position));
				fragment.selectedCount++;
				
				} else{
				Toast.makeText(fragment.getActivity(), "最多只能选择" + fragment.host.maxPhotos +"张", Toast.LENGTH_SHORT)
						.show();
			}
		}
		fragment.gridAdapter.updateItem(position);
		fragment.selectionListener.onSelectionChanged(fragment.photos);
	}

}
