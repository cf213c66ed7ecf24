/*
 * Lists brand names for SearchBrandActivity from its brandBean, switching between two lists by
 * fromSearchMode. The row count is nonzero only when the activity's last result code is "100" and
 * brandBean is set.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

class SearchBrandAdapter extends BaseAdapter {

	final SearchBrandActivity activity;
	
	SearchBrandAdapter(SearchBrandActivity act){
		activity = act;
	}

	@Override
	public int getCount() {
		// A code other than "100" or a null brandBean gives an empty list; fromSearchMode selects
		// goods_list over goods_brand_list, matching the list getView reads.
		if (activity.resultBean.code.equals("100") 
				&& activity.brandBean != null) {
			if (activity.fromSearchMode) {
				return activity.brandBean.data.goods_list.size();
			} else {
				return activity.brandBean.data.goods_brand_list.size();
			}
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
		SearchBrandViewHolder searchBrandViewHolder;
		if (convertView == null) {
			searchBrandViewHolder = new SearchBrandViewHolder();
			
			// Rows are created once and reused through the holder in the tag, so findViewById runs
			// only for new rows.
			convertView = View.inflate(activity, R.layout.item_string, null);
			searchBrandViewHolder.textView = (TextView) convertView
					.findViewById(R.id.tv_content);
			
			convertView.setTag(searchBrandViewHolder);
		} else {
			searchBrandViewHolder = (SearchBrandViewHolder) convertView
					.getTag();
		}
		
		// Any exception while reading the list is caught, leaving a recycled row showing its
		// previous text.
		try {
			if (!activity.fromSearchMode) {
				searchBrandViewHolder.textView
						.setText(activity.brandBean.data.goods_brand_list
								.get(position).name);
			}
			if (activity.fromSearchMode) {
				searchBrandViewHolder.textView
						.setText(activity.brandBean.data.goods_list
								.get(position).name);
			}
		} catch (Exception e) {

		}
		
		return convertView;
	}
}
