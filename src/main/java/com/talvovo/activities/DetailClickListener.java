/*
 * Opens JishouReleaseActivity for a row in the detailed state, passing its detailed_url as "url"
 * and its sn as "sn". It does the same as CancelingDetailClickListener, but is attached for the
 * detailed state.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

//“详情”状态下“详情”按钮的点击事件监听器
class DetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	DetailClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		int mPosition=(Integer) v.getTag();

		adapter.activity.intent=new Intent(adapter.activity, JishouReleaseActivity.class);
		adapter.activity.intent.putExtra("url", adapter.activity.releaseList.get(mPosition).detailed_url);
		adapter.activity.intent.putExtra("sn", adapter.activity.releaseList.get(mPosition).sn);
		adapter.activity.startActivity(adapter.activity.intent);
	}
	
}
