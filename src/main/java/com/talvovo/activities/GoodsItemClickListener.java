/*
 * Opens the goods detail screen for a tapped row, passing the item id, and IS_JS set to true only
 * when ifconsign is "2". The click position indexes the activity's goodsList directly, so rows
 * must map one-to-one onto that list.
 */
package com.talvovo.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.app_talvovo.TaoDetailActivity;

/** 淘二手商品点击监听 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	final TaoErShouActivity activity;

	GoodsItemClickListener(TaoErShouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity,
				TaoDetailActivity.class);
		intent.putExtra("id", activity.goodsList.get(position).id);
		if ("2".equals(activity.goodsList.get(position).ifconsign)) {
			intent.putExtra("IS_JS", true);
		}
		activity.startActivity(intent);
	}

}
