/*
 * Lists the entries of activity.dummyItems, one row per array element, with the entry as the row
 * title. The first row shows firstLayout and every later row shows secondLayout. Row views are
 * recycled through a WuliuViewHolder kept in the tag. getItem returns null and getItemId returns
 * 0, so callers work from positions only.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

class WuliuStateAdapter extends BaseAdapter {
	final wuliuStateActivity activity;

	WuliuStateAdapter(wuliuStateActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.dummyItems.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WuliuViewHolder viewHolder;
		// Views are looked up once per inflated row; recycled rows reuse the holder stored in the
		// tag.
		if (convertView == null) {
			viewHolder = new WuliuViewHolder();
			convertView = View.inflate(activity, R.layout.wuliu_state_slot, null);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.mailslot_title_text);
			viewHolder.firstLayout = (LinearLayout) convertView
					.findViewById(R.id.first_order_layout);
			viewHolder.secondLayout = (LinearLayout) convertView
					.findViewById(R.id.wuliu_order_row);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (WuliuViewHolder) convertView.getTag();
		}

		// Both layouts are set on every call, because a recycled view may carry the other row
		// kind's visibility.
		if (position == 0) {
			viewHolder.firstLayout.setVisibility(View.VISIBLE);
			viewHolder.secondLayout.setVisibility(View.GONE);
		} else {
			viewHolder.firstLayout.setVisibility(View.GONE);
			viewHolder.secondLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.title.setText(activity.dummyItems[position]);
		return convertView;
	}
}
