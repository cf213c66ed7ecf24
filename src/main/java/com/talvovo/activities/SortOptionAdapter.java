/*
 * Lists the options for one filter panel of the goods screen, chosen by sortType: "orderby",
 * "price_value" and "colour_value" map to the activity's orderbys, priceValues and colours lists.
 * Each row shows the option's name. The count and the binding branch the same way, so they stay in
 * step, and any other sortType yields an empty list.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;

/** 排序选项列表的适配器 */
class SortOptionAdapter extends BaseAdapter {

	final TaoErShouActivity activity;

	private String sortType;

	public SortOptionAdapter(TaoErShouActivity activity,
			String sortType) {
		this.activity = activity;
		this.sortType = sortType;
	}

	@Override
	public int getCount() {
		if (sortType.equals("orderby")) {
			return activity.orderbys.size();
		} else if (sortType.equals("price_value")) {
			return activity.priceValues.size();
		} else if (sortType.equals("colour_value")) {
			return activity.colours.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** 排序条目视图 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled with a TaoErShouItemHolder kept in the view tag, so only newly
		// inflated rows pay for findViewById.
		TaoErShouItemHolder holder = null;
		if (convertView == null) {
			holder = new TaoErShouItemHolder();
			convertView = View.inflate(activity,
					R.layout.listview_item_maitao_item, null);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (TaoErShouItemHolder) convertView.getTag();
		}

		if (sortType.equals("orderby")) {
			holder.textView.setText(activity.orderbys.get(position).name);
		} else if (sortType.equals("price_value")) {
			holder.textView.setText(activity.priceValues.get(position).name);
		} else if (sortType.equals("colour_value")) {
			holder.textView.setText(activity.colours.get(position).name);
		}

		return convertView;
	}
}
