/*
 * Asks the buyer activity for a confirm dialog, passing true as the final flag. The clicked view's
 * tag must hold an Integer, or the cast throws.
 */
package com.talvovo.app_talvovo;

import android.view.View;

class DelistConfirmListener implements View.OnClickListener {

	final BuyerOrderAdapter holder;

	DelistConfirmListener(BuyerOrderAdapter holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.buyerActivity.showConfirmDialog(
				"确定下架该宝贝？",
				"确定", "取消",
				(Integer) v.getTag(), true);
	}
}
