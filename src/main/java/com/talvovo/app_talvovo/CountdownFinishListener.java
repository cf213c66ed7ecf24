/*
 * When a released row's countdown ends, asks BuyerActivity to reload that row's goods data,
 * passing the position stored in the clock's tag plus the clock and amount views.
 */
package com.talvovo.app_talvovo;

import com.talvovo.view.CountdownListener;

class CountdownFinishListener implements CountdownListener {
	final BuyerOrderAdapter adapter;
	private final ViewHolder2 holder;

	CountdownFinishListener(BuyerOrderAdapter adapter, ViewHolder2 holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onFinish() {
		// The tag is read when the countdown finishes, not when the listener is made, so the
		// current position is used.
		adapter.buyerActivity.loadGoodsPage(
				(int) holder.countdownClock.getTag(),
				holder.countdownClock, holder.amountText);
	}
}
