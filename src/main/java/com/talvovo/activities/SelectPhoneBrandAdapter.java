/*
 * Lists phone brand names from SelectPhoneBrandActivity's brandList in a simple one-text row
 * layout. Rows are reused through a holder stored in each view's tag, and every bind sets the text
 * from brandList at that position.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

public class SelectPhoneBrandAdapter extends BaseAdapter {

	final SelectPhoneBrandActivity activity;

	public SelectPhoneBrandAdapter(SelectPhoneBrandActivity act) {
		activity = act;
	}

	@Override
	public int getCount() {
		// The count is read live from brandList, so the list must be notified after the activity
		// changes it.
		return activity.brandList.size();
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
		SelectPhoneBrandViewHolder selectPhoneBrandViewHolder;
		if (convertView == null) {
			selectPhoneBrandViewHolder = new SelectPhoneBrandViewHolder();
			convertView = View.inflate(activity, R.layout.item_string, null);
			selectPhoneBrandViewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(selectPhoneBrandViewHolder);
		} else {
			selectPhoneBrandViewHolder = (SelectPhoneBrandViewHolder) convertView
					.getTag();
		}

		// Assumes brandList still holds an element at this position; a shorter list throws here.
		selectPhoneBrandViewHolder.textView.setText(activity.brandList
				.get(position).name);

		return convertView;
	}
}
