/*
 * When a row's countdown ends, calls refreshPrices with the goods index tagged on the holder's
 * clock, along with that clock and its start-price view.
 */
package com.talvovo.fragment;

import com.talvovo.view.CountdownListener;

class ClockFinishListener implements CountdownListener {
	
	final AuctionAdapter fragment;
	
	private final ItemViewHolder holder;
	
	ClockFinishListener(final AuctionAdapter fragment, final ItemViewHolder holder){
		this.fragment = fragment;
		this.holder = holder;
	}

	@Override
	public void onFinish() {
		fragment.fragment.refreshPrices((Integer) holder.clock.getTag(), holder.clock, holder.startPriceText);
	}
}
