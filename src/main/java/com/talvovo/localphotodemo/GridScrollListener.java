/*
 * Pauses ScrollLoadController while the photo grid scrolls or flings and resumes it once scrolling
 * stops; the scroll position itself is ignored.
 */
package com.talvovo.localphotodemo;

import android.widget.AbsListView;

import com.talvovo.localphotodemo.d.ScrollLoadController;

/**
 * 相簿文件夹中的图片的滑动情况
 */
class GridScrollListener implements AbsListView.OnScrollListener {

	final PhotoGridFragment fragment;

	GridScrollListener(PhotoGridFragment photoGridFragment) {
		fragment = photoGridFragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Touch scrolling and flinging both count as moving; only idle resumes loading.
		if (SCROLL_STATE_IDLE == scrollState) {
			ScrollLoadController.resume();
		} else {
			ScrollLoadController.pause();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

}
