/*
 * Forwards a tap on a price-drop row's action area to the activity's onItemClick with the position
 * from the view's tag; parent, view and id go in as null, null and 0.
 */
package com.talvovo.activities;

import android.view.View;

class FinishedItemClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	FinishedItemClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		int position=(Integer) v.getTag();
		adapter.activity.onItemClick(null, null, position, 0);
	}
	
}
