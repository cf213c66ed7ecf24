/*
 * Handles a click on a bid-record row by opening OldTaoDetailActivity. It passes as the "id" extra
 * the bidList entry's id at the position kept in the clicked view's tag.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;

class OldTaoClickListener implements View.OnClickListener {
	final BuyerOrderAdapter adapter;

	OldTaoClickListener(BuyerOrderAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.buyerActivity.intent = new Intent(adapter.buyerActivity,
				OldTaoDetailActivity.class);
		adapter.buyerActivity.intent.putExtra("id",
				adapter.buyerActivity.bidList.get((int) v.getTag()).id);
		adapter.buyerActivity.startActivity(adapter.buyerActivity.intent);
	}
}
