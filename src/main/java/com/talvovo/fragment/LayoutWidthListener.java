/*
 * After the price text is laid out, copies its width onto sizeView so both match. The listener
 * detaches at the start of its first callback, so it runs once per bind.
 */
package com.talvovo.fragment;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

class LayoutWidthListener implements OnGlobalLayoutListener {
	
	final AuctionAdapter adapter;
	
	private final ItemViewHolder holder;
	
	LayoutWidthListener(final AuctionAdapter adapter, final ItemViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		holder.priceText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		int newPriceTextWidth = holder.priceText.getWidth();
		holder.sizeView.getLayoutParams().width = newPriceTextWidth;
		holder.sizeView.requestLayout();
	}
}
