/*
 * Fills the order detail list of JiShouHasBoughtActivity with one row per evaluationList entry,
 * showing the entry's html and value texts plus a price text looked up by its app_key in the
 * screen's valueMap and coloured by the matching ratioMap entry.
 */
package com.talvovo.activities;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.app_talvovo.R;

//订单明细列表适配器
class OrderDetailAdapter extends BaseAdapter {


    private String displayText;
    private String priceValue;
    private final JiShouHasBoughtActivity activity;

    OrderDetailAdapter(JiShouHasBoughtActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.evaluationList.size();
    }

    /**
     * No item objects or stable ids are given; rows read evaluationList by position directly.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderItemViewHolder holder;
        // A row view is inflated and its three text views cached in a tag holder only when the
        // list offers no old view to reuse.
        if (view == null) {
            holder = new OrderItemViewHolder();
            view = View.inflate(activity, R.layout.evaluate_list_item, null);
            holder.htmlText = (TextView) view.findViewById(R.id.html);
            holder.valueText = (TextView) view.findViewById(R.id.value);
            holder.priceText = (TextView) view.findViewById(R.id.price);

            view.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) view.getTag();
        }


        holder.htmlText.setText(activity.evaluationList.get(i).html);
        holder.valueText.setText(activity.evaluationList.get(i).value);
        // When valueMap has no text for the entry's key, the first row falls back to the
        // daohuogoods key and every other row shows two spaces, with no colour set for those.
        if (TextUtils.isEmpty(activity.valueMap.get(activity.evaluationList.get(i).app_key))) {
            if (i == 0) {
                displayText = activity.valueMap.get("daohuogoods");
                priceValue = activity.ratioMap.get("daohuogoods");
                // A ratio that is neither "0.00" nor contains a minus sign gets the hint colour,
                // e.g. "12.50"; "0.00" or "-3.00" gets red. With no ratio the colour is not set
                // here.
                if (priceValue != null) {
                    if (!"0.00".equals(priceValue) && !priceValue.contains("-")) {
                        holder.priceText.setTextColor(activity.getResources().getColor(R.color.text_hint));
                    } else {
                        holder.priceText.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                }


            } else {
                displayText = "  ";

            }
        } else {
            displayText = activity.valueMap.get(activity.evaluationList.get(i).app_key);
            priceValue = activity.ratioMap.get(activity.evaluationList.get(i).app_key);
            if (priceValue != null) {
                if (!"0.00".equals(priceValue) && !priceValue.contains("-")) {
                    holder.priceText.setTextColor(activity.getResources().getColor(R.color.text_hint));
                } else {
                    holder.priceText.setTextColor(activity.getResources().getColor(R.color.red));
                }
            }

        }
        holder.priceText.setText(displayText);
        return view;
    }
}
