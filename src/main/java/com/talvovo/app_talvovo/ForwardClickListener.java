/*
 * Delegates every click to BuyerOrderAdapter.openBuyedOrder, passing the clicked view unchanged.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {
	final BuyerOrderAdapter holder;

	ForwardClickListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.openBuyedOrder(v);
	}
}
