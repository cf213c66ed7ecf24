/*
 * Opens JiShouHasBoughtActivity for a sold row. It reads the position from the button's tag and
 * passes that hasSoldList entry's go_url, joid and deal as the "url", "id" and "deal" extras.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

class HasSoldDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	HasSoldDetailClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		int mPosition=(Integer) v.getTag();
		adapter.activity.intent=new Intent(adapter.activity, JiShouHasBoughtActivity.class);
		adapter.activity.intent.putExtra("url", adapter.activity.hasSoldList.get(mPosition).go_url);
		adapter.activity.intent.putExtra("id", adapter.activity.hasSoldList.get(mPosition).joid);
		adapter.activity.intent.putExtra("deal", adapter.activity.hasSoldList.get(mPosition).deal);
		adapter.activity.startActivity(adapter.activity.intent);
	}
	
}
