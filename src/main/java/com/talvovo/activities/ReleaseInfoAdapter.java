/*
 * Lists JishouReleaseActivity's memberPingList as rows of title, value and a price label. The
 * label and its color come from the activity's appKeyToValue and appKeyToRatio maps, looked up by
 * the row's app_key; the first row falls back to the "daohuogoods" key. Views are reused through a
 * ReleaseInfoHolder tag.
 */
package com.talvovo.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;

class ReleaseInfoAdapter extends BaseAdapter {

    /**
     * Per-row scratch values that every getView call overwrites.
     */
    private String label;
    private String priceText;
    final JishouReleaseActivity activity;

    ReleaseInfoAdapter(JishouReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.memberPingList.size();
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
        ReleaseInfoHolder holder;

        if (convertView == null) {
            holder = new ReleaseInfoHolder();
            convertView = View.inflate(activity, R.layout.listitem_release_info, null);

            holder.titleView = (TextView) convertView.findViewById(R.id.txt_title);
            holder.valueView = (TextView) convertView.findViewById(R.id.txt_value);
            holder.priceView = (TextView) convertView.findViewById(R.id.txt_price);

            convertView.setTag(holder);
        } else {
            holder = (ReleaseInfoHolder) convertView.getTag();
        }

        // 设置标题与数值
        holder.titleView.setText(activity.memberPingList.get(position).html);
        holder.valueView.setText(activity.memberPingList.get(position).value);

        // A row whose app_key maps to a non-empty value takes that value as its label and uses its
        // ratio string for the color.
        if (!TextUtils.isEmpty(activity.appKeyToValue.get(activity.memberPingList.get(position).app_key))) {
            label = activity.appKeyToValue.get(activity.memberPingList.get(position).app_key);
            priceText = activity.appKeyToRatio.get(activity.memberPingList.get(position).app_key);

            if (priceText != null) {
                // Green unless the ratio is "0.00" or contains a minus sign: "12.50" is green,
                // while "0.00" and "-3.00" are red. A null ratio leaves the color as it was. The
                // ratio sets only the color; the text shown is label.
                if (!"0.00".equals(priceText) && !priceText.contains("-")) {
                    holder.priceView.setTextColor(activity.getResources().getColor(R.color.order_state_green));
                } else {
                    holder.priceView.setTextColor(activity.getResources().getColor(R.color.order_state_red));
                }
            }

        } else if (position == 0) {
            label = activity.appKeyToValue.get("daohuogoods");
            priceText = activity.appKeyToRatio.get("daohuogoods");

            if (priceText != null) {
                if (!"0.00".equals(priceText) && !priceText.contains("-")) {
                    holder.priceView.setTextColor(activity.getResources().getColor(R.color.order_state_green));
                } else {
                    holder.priceView.setTextColor(activity.getResources().getColor(R.color.order_state_red));
                }
            }

        } else {
            // Any other row without a mapping gets a two-space label, and its color is not
            // changed.
            label = "  ";
        }

        holder.priceView.setText(label);

        return convertView;
    }
}
