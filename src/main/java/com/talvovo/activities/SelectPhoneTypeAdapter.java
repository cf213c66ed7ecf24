/*
 * Lists phone model names from SelectPhoneTypeActivity's typeList in a one-text row layout. Rows
 * are reused through a holder kept in the view tag, and each bind reads the name at that position.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

public class SelectPhoneTypeAdapter extends BaseAdapter {

	final SelectPhoneTypeActivity activity;

	public SelectPhoneTypeAdapter(SelectPhoneTypeActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		// The count is read live from typeList, so the adapter must be notified whenever the
		// activity changes that list.
		return activity.typeList.size();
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
		SelectPhoneTypeViewHolder selectPhoneTypeViewHolder;
		if (convertView == null) {
			selectPhoneTypeViewHolder = new SelectPhoneTypeViewHolder();
			convertView = View.inflate(activity, R.layout.item_string, null);
			selectPhoneTypeViewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(selectPhoneTypeViewHolder);
		} else {
			selectPhoneTypeViewHolder = (SelectPhoneTypeViewHolder) convertView
					.getTag();
		}

		// The list element at this position must exist, or get throws.
		selectPhoneTypeViewHolder.textView.setText(activity.typeList
				.get(position).name);

		return convertView;
	}
}
