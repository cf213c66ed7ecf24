/*
 * Builds one list row for each entry in the activity's orderData.g_e, showing the entry's html and
 * value. Beside them it shows an amount looked up by the entry's app_key in testingValues, colored
 * by testingRatios under the same key. Rows are recycled through a CurrentStateViewHolder kept as
 * the view tag.
 */
package com.talvovo.app_talvovo;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class CurrentStateAdapter extends BaseAdapter {

	final CurrentStateTaoershouActivity activity;

	/**
	 * These are scratch fields shared by every getView call and overwritten for each row being
	 * bound.
	 */
	private          String displayText;
	private          String priceText;

	public CurrentStateAdapter(CurrentStateTaoershouActivity act) {
		super();

		activity = act;
	}

	public int getCount() {
		return activity.orderData.g_e.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CurrentStateViewHolder holder;

		if (convertView == null) {
			holder = new CurrentStateViewHolder();

			convertView = View.inflate(activity, R.layout.order_lv_item, null);
			holder.htmlView = (TextView) convertView.findViewById(R.id.lv_html);
			holder.valueView = (TextView) convertView.findViewById(R.id.lv_value);
			holder.amountView = (TextView) convertView.findViewById(R.id.lv_amount);

			convertView.setTag(holder);
		} else {
			holder = (CurrentStateViewHolder) convertView.getTag();
		}

		holder.htmlView.setText(activity.orderData.g_e.get(position).html);
		holder.valueView.setText(activity.orderData.g_e.get(position).value);

		// A missing or empty testingValues entry shows two spaces instead, and the amount color
		// stays whatever the recycled row had.
		if (!TextUtils.isEmpty(activity.testingValues.get(activity.orderData.g_e.get(position).app_key))) {
			displayText = activity.testingValues.get(activity.orderData.g_e.get(position).app_key);

			priceText = activity.testingRatios.get(activity.orderData.g_e.get(position).app_key);

			if (priceText != null) {
				// A ratio of exactly "0.00", or any ratio with a minus sign such as "-0.30", gets
				// zt_hui. Any other ratio, such as "1.25", gets zt_danhui. A null ratio leaves the
				// color unchanged.
				if ("0.00".equals(priceText) || priceText.contains("-")) {
					holder.amountView.setTextColor(activity.getResources().getColor(R.color.zt_hui));
				} else {
					holder.amountView.setTextColor(activity.getResources().getColor(R.color.zt_danhui));
				}
			}
		} else {
			displayText = "  ";
		}

		holder.amountView.setText(displayText);

		return convertView;
	}

}
