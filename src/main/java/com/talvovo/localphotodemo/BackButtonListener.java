/*
 * Handles the title back button the same way as the activity's back key. At pageLevel 0 it closes
 * the activity; at level 1 it drops the selection and returns from the photo grid to the album
 * list.
 */
package com.talvovo.localphotodemo;

import android.view.View;

/**
 * 返回按钮的点击事件
 */
class BackButtonListener implements View.OnClickListener {

	final SelectPhotoActivity activity;

	BackButtonListener(SelectPhotoActivity selectPhotoActivity) {
		activity = selectPhotoActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pageLevel== 0) {
			activity.finish();
		} else if (activity.pageLevel == 1){
			activity.pageLevel--;
			activity.selectedPhotos.clear();
			activity.countText.setText(activity.selectedPhotos.size() + "");
			activity.bottomBar.setVisibility(View.GONE);
			activity.fragmentManager.beginTransaction()
					.show(activity.albumFragment)
					.commit();
			activity.fragmentManager.popBackStack(0, 0);
		}
	}

}
