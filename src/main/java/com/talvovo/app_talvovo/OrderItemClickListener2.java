/*
 * Opens CurrentStateTaoershouActivity for a tapped order row. Type 2 reads boughtList and passes
 * order_id, jiaoyi_method, deal "2" and go_url as "url". Type 4 reads soldList and passes deal "1"
 * with no url. Other types do nothing. The casts need boughtList to hold HasBoughtBean.List_info
 * entries and soldList to hold HasSoldBean.List_info entries, which is what ListLoadMoreListener
 * appends. The row position indexes those lists directly.
 */
package com.talvovo.app_talvovo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.javabean.HasBoughtBean;
import com.talvovo.javabean.HasSoldBean;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * Holds the order id of the row tapped last.
	 */
	private String orderId;
	final BuyerActivity activity;
	int listType;

	public OrderItemClickListener2(BuyerActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {

		if (2 == listType) {
			orderId = ((HasBoughtBean.List_info) activity.boughtList.get(position)).order_id;

			activity.intent = new Intent(activity, CurrentStateTaoershouActivity.class);
			activity.intent.putExtra("order_id", orderId);
			activity.intent.putExtra("jiaoyi_method", ((HasBoughtBean.List_info) activity.boughtList.get(position)).jiaoyi_method);
			activity.intent.putExtra("deal", "2");
			activity.intent.putExtra("url", ((HasBoughtBean.List_info) activity.boughtList.get(position)).go_url);
			activity.startActivity(activity.intent);

		}
		if (4 == listType) {
			orderId = ((HasSoldBean.List_info) activity.soldList.get(position)).order_id;
			
			activity.intent = new Intent(activity,
					CurrentStateTaoershouActivity.class);
			activity.intent.putExtra("order_id", orderId);
			activity.intent.putExtra("jiaoyi_method", ((HasSoldBean.List_info) activity.soldList.get(position)).jiaoyi_method);
			activity.intent.putExtra("deal", "1");
			activity.startActivity(activity.intent);

	
		}
	}
}
