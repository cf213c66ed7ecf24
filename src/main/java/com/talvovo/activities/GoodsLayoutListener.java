/*
 * Runs once after the next layout pass of a goods row. It unregisters itself first, so later
 * layouts don't call it again, then sets the underline's width to the measured width of the
 * new-price text.
 */
package com.talvovo.activities;

import android.view.ViewTreeObserver;

import com.talvovo.util.LogUtils;

/** 商品列表条目现价显示不全时的全局布局监听器 */
class GoodsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final GoodsListAdapter adapter;

	/** 控件容器 */
	private final GoodsViewHolder holder;

	GoodsLayoutListener(GoodsListAdapter adapter,
			GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		holder.newPriceText.getViewTreeObserver().removeGlobalOnLayoutListener(
				this);
		LogUtils.log("holder.tv_start_price.getWidth()",
				holder.newPriceText.getWidth() + "");
		holder.priceUnderline.getLayoutParams().width = holder.newPriceText
				.getWidth();
	}

}
