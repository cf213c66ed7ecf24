/*
 * Opens a detail screen for a row of the adapter's releaseList, taking the row position from the
 * clicked view's tag. An entry whose type is "3" opens TaoDetailActivity and any other type opens
 * OldTaoDetailActivity. In both cases the entry's id is passed as the "id" extra, and the intent
 * is kept in the adapter's shared intent field.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;

import com.talvovo.app_talvovo.OldTaoDetailActivity;
import com.talvovo.app_talvovo.TaoDetailActivity;

class ReleaseItemClickListener implements View.OnClickListener {
	final TaoOrderListAdapter adapter;

	ReleaseItemClickListener(TaoOrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if ("3".equals(((com.talvovo.javabean.MyReleaseBean.List_info) ((TaoOrderListAdapter) (adapter)).releaseList
				.get(((Integer) v.getTag()).intValue())).type)) {
			adapter.intent = new Intent(adapter.context, TaoDetailActivity.class);
		} else {
			adapter.intent = new Intent(adapter.context,
					OldTaoDetailActivity.class);
		}

		adapter.intent
				.putExtra(
						"id",
						((com.talvovo.javabean.MyReleaseBean.List_info) adapter.releaseList
								.get(((Integer) v.getTag()).intValue())).id);
		adapter.context.startActivity(adapter.intent);
	}
}
