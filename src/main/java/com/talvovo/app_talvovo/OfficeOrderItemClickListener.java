/*
 * Opens the current-state screen for a tapped recycle order. The order's
 * act_status_info.method_name and id are copied into the activity's statusText and orderUrl
 * fields. They are then sent as the "method_name" and "id" extras of a new intent, which is also
 * kept on the activity. Orders with no method name are ignored.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.activities.CurrentStateActivity;
import com.talvovo.util.LogUtils;

class OfficeOrderItemClickListener implements AdapterView.OnItemClickListener{

	final OfficRecycyleOrderActivity activity;

	OfficeOrderItemClickListener(OfficRecycyleOrderActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into orderList, so the list's rows must line up
		// one to one with it.
		OfficeOrderItemClickListener.this.activity.statusText=OfficeOrderItemClickListener.this.activity.orderList.get(position).act_status_info.method_name;
		// A null or empty method name returns before any field below is set, so orderUrl and
		// intent keep the values from the last opened order.
		if(OfficeOrderItemClickListener.this.activity.statusText==null||"".equals(OfficeOrderItemClickListener.this.activity.statusText)){
			return;
		}
		OfficeOrderItemClickListener.this.activity.orderUrl=OfficeOrderItemClickListener.this.activity.orderList.get(position).id;
		LogUtils.log("!!!!method_name", OfficeOrderItemClickListener.this.activity.statusText);
		OfficeOrderItemClickListener.this.activity.intent=new Intent(OfficeOrderItemClickListener.this.activity,CurrentStateActivity.class);
		OfficeOrderItemClickListener.this.activity.intent.putExtra("method_name", OfficeOrderItemClickListener.this.activity.statusText);
		OfficeOrderItemClickListener.this.activity.intent.putExtra("id", OfficeOrderItemClickListener.this.activity.orderUrl);
		OfficeOrderItemClickListener.this.activity.startActivity(OfficeOrderItemClickListener.this.activity.intent);
	}

}
