/*
 * When a row's countdown clock finishes, reports the row position kept in the clock's tag,
 * together with the clock and its amount text, to the adapter's item action listener.
 */
package com.talvovo.adapter;

import com.talvovo.view.CountdownListener;

class CountdownClockListener implements CountdownListener {
	final TaoOrderListAdapter adapter;

	private final ViewHolder2 holder;

	CountdownClockListener(TaoOrderListAdapter adapter, ViewHolder2 viewholder) {
		this.adapter = adapter;
		holder = viewholder;
	}

	@Override
	public void onFinish() {
		adapter.itemActionListener.onCountdownTick((Integer) holder.countdownClock.getTag(),
				holder.countdownClock, holder.amountText);
	}
}
