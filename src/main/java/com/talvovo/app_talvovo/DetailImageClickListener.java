/*
 * Opens ImagePagerActivity for the first carousel image. The extras carry that image view's tag
 * string, its view id as the start index, and the activity's imageUrls.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

/**
 * 详情页面图片点击监听器
 * 
 */
class DetailImageClickListener implements View.OnClickListener {

    final OldTaoDetailActivity activity;

    DetailImageClickListener(OldTaoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent = new Intent(activity, ImagePagerActivity.class);
        // 启动图片浏览器
        activity.intent.putExtra("images",
                (String) activity.imageViews.get(0).getTag());
        // The view id, not a list position, is sent as image_index.
        activity.intent.putExtra("image_index", Integer.valueOf(activity.imageViews.get(0)
                .getId()));
        activity.intent.putExtra("image_urls", activity.imageUrls);

        activity.startActivity(activity.intent);
    }

}
