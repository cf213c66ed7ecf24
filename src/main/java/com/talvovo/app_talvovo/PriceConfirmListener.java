/*
 * Requests a confirm dialog from the buyer activity. It passes the view's id, not its tag, and
 * false as the final flag.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class PriceConfirmListener implements View.OnClickListener {

	final BuyerOrderAdapter holder;

	PriceConfirmListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.buyerActivity.showConfirmDialog(
				"您确定按此价格成交？",
						"确定","取消",
				v.getId(), false);
	}
}
