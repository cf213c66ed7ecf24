/*
 * Opens TaoDetailActivity for a bid-record row. The clicked view's tag holds the row position,
 * which picks the entry in the adapter's bidList whose id goes in the "id" extra; the intent is
 * kept in the adapter's shared intent field.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;

import com.talvovo.app_talvovo.TaoDetailActivity;

class ItemDetailClickListener implements
		View.OnClickListener {
	final TaoOrderListAdapter adapter;

	ItemDetailClickListener(TaoOrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.intent = new Intent(((TaoOrderListAdapter) (adapter)).context,
				TaoDetailActivity.class);
		adapter.intent.putExtra("id",
				((com.talvovo.javabean.BidRecordBean.List_info) ((TaoOrderListAdapter) (adapter)).bidList
						.get(((Integer) v.getTag()).intValue())).id);
		adapter.context.startActivity(((TaoOrderListAdapter) (adapter)).intent);
	}
}
