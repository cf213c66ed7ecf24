/*
 * Runs once after the next layout of an auction row. It unregisters itself first, then copies the
 * measured width of the new-price text to widthText's layout width.
 */
package com.talvovo.activities;

import android.view.ViewTreeObserver;

import com.talvovo.util.LogUtils;

/** 现价的全局布局监听 */
class PriceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	private final DutchAuctionViewHolder holder;
	final AdvGoodsAdapter owner;

	PriceLayoutListener(AdvGoodsAdapter owner,
			DutchAuctionViewHolder holder) {
		this.owner = owner;
		this.holder = holder;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		holder.newPriceText.getViewTreeObserver()
				.removeGlobalOnLayoutListener(this);
		int width = holder.newPriceText.getWidth();
		LogUtils.log("width~~~~~~~", width + "");
		holder.widthText.getLayoutParams().width = width;
	}

}
