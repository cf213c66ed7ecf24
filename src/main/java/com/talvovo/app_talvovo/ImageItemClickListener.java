/*
 * Opens ImagePagerActivity for the banner page last selected in ImagePageChangeListener, passing
 * that image's tag, its view id as the index and the full list of large image URLs.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class ImageItemClickListener implements View.OnClickListener {
    final ImagePageChangeListener pageListener;

    ImageItemClickListener(ImagePageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onClick(View v) {
        pageListener.activity.loginIntent = new Intent(pageListener.activity, ImagePagerActivity.class);
        pageListener.activity.loginIntent.putExtra("images",
                (String) pageListener.activity.bannerImages.get(pageListener.currentPage).getTag());
        pageListener.activity.loginIntent.putExtra("image_index",
                Integer.valueOf(pageListener.activity.bannerImages.get(pageListener.currentPage).getId()));
        pageListener.activity.loginIntent.putExtra("image_urls", pageListener.activity.largeThumbUrls);// 所有大图
        pageListener.activity.startActivity(pageListener.activity.loginIntent);
    }
}
