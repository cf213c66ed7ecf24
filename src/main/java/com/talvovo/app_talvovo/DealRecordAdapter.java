/*
 * Binds each entry of the activity's records list to a row showing its type name, formatted time
 * and signed amount. Rows are recycled through DealRecordViewHolder tags.
 */
package com.talvovo.app_talvovo;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.util.TimeUtil;

public class DealRecordAdapter extends BaseAdapter {

	final DealRecordActivity activity;

	/**
	 * Scratch values shared by every getView call and rewritten for each row.
	 */
	private          String  sign;
	private          int     addTime;
	private          String  timeText;

	public DealRecordAdapter(DealRecordActivity act) {
		super();

		activity = act;
	}

	public int getCount() {
		return activity.records.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		DealRecordViewHolder holder;

		if (convertView == null) {
			holder = new DealRecordViewHolder();

			convertView = View.inflate(activity, R.layout.deal_record_item, null);
			holder.typeView = (TextView) convertView.findViewById(R.id.tv_type_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_amount);

			convertView.setTag(holder);
		} else {
			holder = (DealRecordViewHolder) convertView.getTag();
		}

		// Only status "1" gets a minus sign and zt_danhui. Every other status, null included, gets
		// a plus sign and zt_lvse. For example, amount "20.00" with status "1" shows "-20.00".
		if ("1".equals(activity.records.get(position).status)) {
			holder.amountView.setTextColor(activity.getResources().getColor(R.color.zt_danhui));
			sign = "-";
		} else {
			holder.amountView.setTextColor(activity.getResources().getColor(R.color.zt_lvse));
			sign = "+";
		}

		// addtime must be a decimal integer string, because Integer.parseInt throws
		// NumberFormatException on null, empty or non-numeric text. The parsed value is turned
		// back into a string for TimeUtil.formatTimestamp.
		addTime = Integer.parseInt(activity.records.get(position).addtime);
		timeText = TimeUtil.formatTimestamp(addTime + "");

		holder.typeView.setText(activity.records.get(position).type_name);
		holder.timeView.setText(timeText);
		holder.amountView.setText(sign + activity.records.get(position).act_amount);

		return convertView;
	}

}
