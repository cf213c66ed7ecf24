/*
 * On click, opens the detail screen for the item being viewed and then finishes the image viewer.
 * The intent carries the activity's itemId as "id", plus IS_JS only when isJs is set.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class ImageToDetailClickListener implements View.OnClickListener{

	private Intent intent;
	final ImagePagerActivity activity;

	ImageToDetailClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		this.intent=new Intent(activity,TaoDetailActivity.class);
		if(activity.isJs){
			intent.putExtra("IS_JS", true);
		}
		intent.putExtra("id", activity.itemId);
		activity.startActivity(intent);
		activity.finish();
		
	}

}
