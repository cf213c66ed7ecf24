/*
 * When a bidding row's countdown clock finishes, reloads that row's page of bidding data, taking
 * the position from the clock's tag, which bindBidingItem sets.
 */
package com.talvovo.activities;

import com.talvovo.view.CountdownListener;

class CountdownEndListener implements CountdownListener {
	final OrderListAdapter adapter;
	private final ViewHolder holder;
	
	CountdownEndListener(OrderListAdapter adapter,ViewHolder holder) {
		this.adapter=adapter;
		this.holder=holder;
	}
	
	@Override
	public void onFinish() {
		adapter.loadBidingPage((Integer)holder.countdownClock.getTag(),holder.countdownClock,holder.priceText);
	}
	
}
