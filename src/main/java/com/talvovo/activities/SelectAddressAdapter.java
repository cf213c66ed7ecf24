/*
 * Shows the activity's saved receive addresses, one row per entry of addressLists, with the
 * matching entry of namePhones as the name line. Each bind attaches a fresh
 * SelectAddressClickListener carrying the row position, and that listener reads the same parallel
 * arrays and this adapter's imageView field.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvovo.R;

public class SelectAddressAdapter extends BaseAdapter {
	/**
	 * Set on every getView call, so it refers to the change icon of the row bound most recently.
	 */
	ImageView imageView;

	final SelectAddressActivity activity;

	public SelectAddressAdapter(SelectAddressActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		// addressLists sets the row count; namePhones must be at least as long, or binding a row
		// throws.
		return activity.addressLists.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Row id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectAddressViewHolder selectAddressViewHolder;
		if (convertView == null) {
			selectAddressViewHolder = new SelectAddressViewHolder();
			convertView = View.inflate(activity,
					R.layout.item_receive_address, null);
			selectAddressViewHolder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.receive_address_layout);
			selectAddressViewHolder.nameView = (TextView) convertView
					.findViewById(R.id.tv_receive_man);
			selectAddressViewHolder.addressView = (TextView) convertView
					.findViewById(R.id.tv_receive_address);
			imageView = (ImageView) convertView
					.findViewById(R.id.image_address_change);
			convertView.setTag(selectAddressViewHolder);
		} else {
			imageView = (ImageView) convertView
					.findViewById(R.id.image_address_change);
			selectAddressViewHolder = (SelectAddressViewHolder) convertView
					.getTag();
		}
		// A new listener per bind keeps the position current when a recycled row is reused for
		// another entry.
		selectAddressViewHolder.itemLayout
				.setOnClickListener(new SelectAddressClickListener(this,
						position));
		selectAddressViewHolder.nameView.setText(activity.namePhones[position]);
		selectAddressViewHolder.addressView
				.setText(activity.addressLists[position]);
		return convertView;
	}
}
