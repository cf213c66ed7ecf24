/*
 * Click handler that opens ImagePagerActivity for one image, taking the URL from the clicked
 * view's tag.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

// 图片预览
  class ImagePreviewClickListener implements View.OnClickListener {
    final CurrentStateTaoershouActivity activity;
    @SuppressWarnings("unused")
    ImagePreviewClickListener(CurrentStateTaoershouActivity activity) {
      this.activity = activity;
    }
    @Override
    public void onClick(View v) {
      // The tag must hold a String, or the cast throws; only this single URL is sent.
      String[] imgUrl = { (String) v.getTag() };
      activity.intent = new Intent(activity, ImagePagerActivity.class);
      // The view id doubles as the image index.
      activity.intent.putExtra("image_index", v.getId());
      activity.intent.putExtra("image_urls", imgUrl);
      activity.startActivity(activity.intent);

    }      
  }
