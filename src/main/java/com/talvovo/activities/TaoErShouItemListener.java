/*
 * Countdown listener that, when a dutch-auction item's clock finishes, asks AdvGoodsAdapter to
 * refresh that item.
 */
package com.talvovo.activities;

import com.talvovo.view.CountdownListener;

class TaoErShouItemListener implements CountdownListener {
	final AdvGoodsAdapter owner;
	private final DutchAuctionViewHolder item;

	TaoErShouItemListener(AdvGoodsAdapter ow, DutchAuctionViewHolder i) {
		owner = ow;
		item = i;
	}

	@Override
	public void onFinish() {
		// The clock view's tag must hold an Integer, which is passed with the clock and final
		// price view.
		owner.refreshPage(
				(Integer) item.countdownClock.getTag(), item.countdownClock, item.finalPriceText);
	}

}
