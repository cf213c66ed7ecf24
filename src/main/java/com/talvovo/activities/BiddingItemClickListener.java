/*
 * Forwards a tap on a price-raise bidding row to the activity's onItemClick, using the row
 * position that the adapter stored as the view's tag.
 */
package com.talvovo.activities;

import android.view.View;

class BiddingItemClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	BiddingItemClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position=(Integer) v.getTag();
		adapter.activity.onItemClick(null, null, position, 0);
	}
	
}
