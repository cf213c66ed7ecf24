/*
 * Opens ImagePagerActivity on the first banner image, passing its tag as the image string, its
 * view id as the start index, and all large image URLs.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final TaoDetailActivity activity;

    ImageClickListener(TaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loginIntent = new Intent(activity, ImagePagerActivity.class);
        // The tag must hold a String or the cast fails.
        activity.loginIntent.putExtra("images", (String) activity.bannerImages.get(0).getTag());
        activity.loginIntent.putExtra("image_index", Integer.valueOf(activity.bannerImages.get(0).getId()));
        activity.loginIntent.putExtra("image_urls", activity.largeThumbUrls);// 所有大图
        activity.startActivity(activity.loginIntent);
    }
}
