/*
 * Lists site names from SelectSiteActivity's childList in a one-text row layout, reusing rows
 * through a holder stored in the view tag.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

public class SelectSiteAdapter extends BaseAdapter {

	final SelectSiteActivity activity;

	public SelectSiteAdapter(SelectSiteActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		// The count comes straight from childList, which must be refreshed together with notifying
		// the adapter.
		return activity.childList.size();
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
		SelectSiteViewHolder selectSiteViewHolder;
		if (convertView == null) {
			selectSiteViewHolder = new SelectSiteViewHolder();
			convertView = View.inflate(activity, R.layout.item_string, null);
			selectSiteViewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(selectSiteViewHolder);
		} else {
			selectSiteViewHolder = (SelectSiteViewHolder) convertView.getTag();
		}

		// The element at this position must exist in childList.
		selectSiteViewHolder.textView
				.setText(activity.childList.get(position).name);
		return convertView;
	}
}
