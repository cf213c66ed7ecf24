/*
 * Opens ImagePagerActivity for a tapped thumbnail. AuctionAdapter sets each thumbnail's view id to
 * row*15+slot. That id is looked up in positionTexts and positionIndexes for the tapped URL and
 * slot, then decoded back to the goods row. The row's full image list is rebuilt and sent as
 * image_urls together with the goods id.
 */
package com.talvovo.fragment;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talvovo.app_talvovo.ImagePagerActivity;

class ImageClickListener implements OnClickListener {
	
	final AuctionAdapter adapter;
	
	ImageClickListener(final AuctionAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * Scratch fields, overwritten on each click.
	 */
	private Intent intent;
	
	private int itemPosition;
	
	private String[] imageUrls;
	
	private String imagePath;
	
	private String imageName;
	
	private String fullImageUrl;

	@Override
	public void onClick(View v) {
		intent = new Intent(adapter.fragment.mainActivity, ImagePagerActivity.class);
		intent.putExtra("GO_DETAIL", true);
		intent.putExtra("images", adapter.fragment.positionTexts.get(v.getId()));
		intent.putExtra("image_index", adapter.fragment.positionIndexes.get(v.getId()));

		// Example: id 47 with slot 2 gives row (47-2)/15 = 3. An id with no map entry returns
		// null, and unboxing it throws.
		itemPosition = (v.getId() - adapter.fragment.positionIndexes.get(v.getId()))/15;
		
		// IS_JS is added only for rows whose ifconsign is "2".
		if (adapter.fragment.goodsList.get(itemPosition).ifconsign != null && "2".equals(adapter.fragment.goodsList.get(itemPosition).ifconsign)) {
			// 寄售或展示
			intent.putExtra("IS_JS", true);
		}

		intent.putExtra("id", adapter.fragment.goodsList.get(itemPosition).id); // ID

		// 准备原图地址数组
		imageUrls = new String[adapter.fragment.goodsList.get(itemPosition).goods_img_list.size()];
		for (int j = 0; j < adapter.fragment.goodsList.get(itemPosition).goods_img_list.size(); j++) {
			imagePath = adapter.fragment.goodsList.get(itemPosition).goods_img_list.get(j).img_path;
			imageName = adapter.fragment.goodsList.get(itemPosition).goods_img_list.get(j).img;
			fullImageUrl = adapter.fragment.imgServerName+"/"+imagePath+"/"+imageName;
			// For example, "s/p/x_thumb_c2.jpg" becomes "s/p/x_thumb_c3.jpg"; names without that
			// suffix pass through unchanged.
			imageUrls[j] = fullImageUrl.replace("_thumb_c2.jpg", "_thumb_c3.jpg");
		}
		intent.putExtra("image_urls", imageUrls);
		adapter.fragment.startActivity(intent);
	}
}
