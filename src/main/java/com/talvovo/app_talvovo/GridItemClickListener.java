/*
 * Routes a click into the activity's soldListener as an item click. The clicked view's id serves
 * as the position, and the parent and view are null.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class GridItemClickListener implements View.OnClickListener {

	final BuyerOrderAdapter holder;

	GridItemClickListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.buyerActivity.soldListener.onItemClick(null, null, v.getId(), 0);
	}
}
