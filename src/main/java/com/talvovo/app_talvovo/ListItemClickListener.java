/*
 * Routes a click into boughtListener.onItemClick. The view id serves as the position, and the
 * parent and view arguments are null.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class ListItemClickListener implements View.OnClickListener {

	final BuyerOrderAdapter holder;

	ListItemClickListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.buyerActivity.boughtListener.onItemClick(null, null, v.getId(),
				0);
	}
}
