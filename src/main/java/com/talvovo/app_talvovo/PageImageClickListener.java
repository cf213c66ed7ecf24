/*
 * Opens ImagePagerActivity for the carousel image at DetailPageChangeListener's position, read at
 * click time. The extras are that view's tag string, its view id as image_index, and the
 * activity's imageUrls.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

/**
 * 详情页面图片点击监听器
 * 
 */
class PageImageClickListener implements View.OnClickListener {

    final DetailPageChangeListener listener;

    PageImageClickListener(DetailPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.intent = new Intent(listener.activity,
                ImagePagerActivity.class);
        // 启动图片浏览器
        listener.activity.intent.putExtra("images",
                (String) listener.activity.imageViews.get(listener.position)
                        .getTag());
        // As in DetailImageClickListener, the view id rather than the page position is sent as the
        // start index.
        listener.activity.intent.putExtra("image_index",
                Integer.valueOf(listener.activity.imageViews.get(listener.position).getId()));
        listener.activity.intent.putExtra("image_urls",
                listener.activity.imageUrls);
        listener.activity.startActivity(listener.activity.intent);
    }
}
