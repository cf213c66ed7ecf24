/*
 * Opens the image pager for a tapped thumbnail in the auction list. The clicked view's id is a key
 * into the activity's titles and positionTypes maps, and it also encodes the goods index as the id
 * minus the image index, divided by 15. The intent carries the item id, IS_JS for ifconsign "2",
 * and URLs built from each image's path and file name.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

import com.talvovo.app_talvovo.ImagePagerActivity;

import java.io.Serializable;

/** 商品列表中小图点击的监听器 */
class ImageClickListener implements View.OnClickListener {

	final AdvGoodsAdapter owner;

	ImageClickListener(AdvGoodsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(owner.advActivity,
				ImagePagerActivity.class);
		intent.putExtra("GO_DETAIL", true);
		intent.putExtra("images", owner.advActivity.titles.get(v.getId()));
		intent.putExtra("image_index", (Serializable) owner.advActivity.positionTypes
				.get(v.getId()));

		// For example, id 47 with image index 2 gives (47 - 2) / 15 = 3, the fourth goods entry.
		int goodsIndex = (v.getId() - owner.advActivity.positionTypes.get(v
				.getId())) / 15;
		if (owner.advActivity.goodsList.get(goodsIndex).ifconsign != null
				&& "2".equals(owner.advActivity.goodsList.get(goodsIndex).ifconsign)) {
			intent.putExtra("IS_JS", true);
		}
		intent.putExtra("id", owner.advActivity.goodsList.get(goodsIndex).id);
		String[] imageUrls = new String[owner.advActivity.goodsList
				.get(goodsIndex).goods_img_list.size()];
		for (int i = 0; i < owner.advActivity.goodsList.get(goodsIndex).goods_img_list
				.size(); i++) {
			String imagePath = owner.advActivity.goodsList.get(goodsIndex).goods_img_list
					.get(i).img_path;
			String imageName = owner.advActivity.goodsList.get(goodsIndex).goods_img_list
					.get(i).img;
			String imageUrl = owner.advActivity.imgServerName + "/"
					+ imagePath + "/" + imageName;
			// Each URL's _thumb_c2.jpg suffix is swapped for _thumb_c3.jpg before it is passed on.
			imageUrls[i] = imageUrl.replace("_thumb_c2.jpg",
					"_thumb_c3.jpg");
		}
		intent.putExtra("image_urls", imageUrls);
		owner.advActivity.startActivity(intent);
	}

}
