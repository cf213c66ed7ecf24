/*
 * Opens JishouReleaseActivity for a row in the canceling state, passing that order's detailed_url
 * as "url" and its sn as "sn". The Intent is kept in the activity's shared intent field.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;

//“正在取消”界面“详情”点击事件监听器
class CancelingDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	
	CancelingDetailClickListener(OrderListAdapter adapter) {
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
