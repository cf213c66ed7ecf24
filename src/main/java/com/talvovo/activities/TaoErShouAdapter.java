/*
 * Supplies the filter lists of TaoErShouActivity, with one adapter class serving many lists
 * selected by the adapterType string given at construction. Each instance reads shared data on the
 * activity, mostly advancedFilter.data. The "net_adapter" instance also registers each standard
 * row in the activity's standardViews map and attaches a BrandFilterClickListener, which toggles
 * selections through that map and the activity's selection maps.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

class TaoErShouAdapter extends BaseAdapter {
	final TaoErShouActivity activity;

	/**
	 * Fixed for the life of the adapter, it selects which list both getCount and getView read.
	 */
	private String adapterType;

	public TaoErShouAdapter(TaoErShouActivity act,
			String adapterType) {
		activity = act;
		this.adapterType = adapterType;
	}

	@Override
	public int getCount() {
		// Only the "type_adapter" and "net_adapter" lists are null-checked; an unknown type string
		// gives 0 rows.
		if (adapterType.equals("type_adapter")
				&& activity.advancedFilter.data.general_ledger != null) {
			return activity.advancedFilter.data.general_ledger.size();
		} else if (adapterType.equals("net_adapter")
				&& activity.advancedFilter.data.standard != null) {
			return activity.advancedFilter.data.standard.size();
		} else if (adapterType.equals("apple_adapter")) {
			// For the brand-style types, the row count comes from the activity's own lists such as
			// appleList or allList.
			return activity.appleList.size();
		} else if (adapterType.equals("phone_adapter")) {
			return activity.phoneList.size();
		} else if (adapterType.equals("camera_adapter")) {
			return activity.cameraList.size();
		} else if (adapterType.equals("console_adapter")) {
			return activity.consoleList.size();
		} else if (adapterType.equals("notebook_adapter")) {
			return activity.notebookList.size();
		} else if (adapterType.equals("tablet_adapter")) {
			return activity.tabletList.size();
		} else if (adapterType.equals("all")) {
			return activity.allList.size();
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TaoErShouViewHolder filterKeyHolder;
		// New rows are inflated once and reused through the holder in the tag.
		if (convertView == null) {
			filterKeyHolder = new TaoErShouViewHolder();
			convertView = View.inflate(activity, R.layout.item_string, null);
			filterKeyHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(filterKeyHolder);
		} else {
			filterKeyHolder = (TaoErShouViewHolder) convertView.getTag();
		}

		// Text is chosen by the same type string; for brand-style types the names are read from
		// advancedFilter.data.search_info.goods_type.list at this position.
		if (adapterType.equals("type_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.general_ledger
							.get(position).name);
		} else if (adapterType.equals("apple_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.apple
							.get(position).name);
		} else if (adapterType.equals("phone_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.phone
							.get(position).name);
		} else if (adapterType.equals("camera_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.camera
							.get(position).name);
		} else if (adapterType.equals("console_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.console
							.get(position).name);
		} else if (adapterType.equals("notebook_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.notebook
							.get(position).name);
		} else if (adapterType.equals("tablet_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.tablet
							.get(position).name);
		} else if (adapterType.equals("all")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.search_info.goods_type.list.all
							.get(position).name);
		} else if (adapterType.equals("net_adapter")) {
			filterKeyHolder.textView
					.setText(activity.advancedFilter.data.standard
							.get(position).name);
			// Each bind resets the tag to true, marking the option unselected for
			// BrandFilterClickListener, and sets the view id to the position it uses as its key.
			filterKeyHolder.textView.setTag(true);
			filterKeyHolder.textView.setId(position);
			// Registers the row under its position, e.g. position 0 maps to the "all" view the
			// listener recolours.
			activity.standardViews.put(position, filterKeyHolder.textView);
			filterKeyHolder.textView
					.setOnClickListener(new BrandFilterClickListener(this));
		}
		return convertView;
	}
}
