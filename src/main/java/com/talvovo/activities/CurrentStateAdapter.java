/*
 * Lists check items followed by description items for CurrentStateActivity, reading every value
 * from the activity's lists and maps on each call. Rows below propertyNames.size() are property
 * rows; the rest are description rows offset by that size. Each row shows a name from
 * pPropertyList or pDescList, plus two texts. One text is the selected name; the other is found by
 * mapping that name to an id and the id to a second name. The hasPropertyDiff and hasDescDiff
 * flags decide which of valueView and extraView receives each text.
 */
package com.talvovo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvovo.R;
import com.talvovo.util.LogUtils;

public class CurrentStateAdapter extends BaseAdapter {
    final CurrentStateActivity activity;
    /**
     * Holds the id looked up for the row being bound. It is reassigned before each use within
     * getView, even though it lives on the adapter.
     */
    private String key;

    public CurrentStateAdapter(CurrentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // With both lists present the counts add up. For example, 4 properties and 3 descriptions
        // give 7 rows: rows 0–3 are properties and rows 4–6 are descriptions.
        if (activity.pPropertyList != null && activity.pDescList != null) {
            return activity.pPropertyList.size() + activity.pDescList.size();
        } else if (activity.pPropertyList != null) {
            return activity.pPropertyList.size();
        } else if (activity.pDescList != null) {
            return activity.pDescList.size();
        } else {
            return 0;
        }

    }

    @Override
    public Object getItem(int position) {
        // No item objects or ids are exposed; each row is built straight from the activity state
        // in getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CurrentStateItemViewHolder viewHolder;
        // A fresh row is inflated and its three text views are cached in the tag. A recycled row
        // gets them back from the tag without repeating findViewById.
        if (convertView == null) {
            viewHolder = new CurrentStateItemViewHolder();
            convertView = View.inflate(activity, R.layout.listitem_check, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.listitem_check_name_textview);
            viewHolder.valueView = (TextView) convertView.findViewById(R.id.listitem_check_value_textview);
            viewHolder.extraView = (TextView) convertView.findViewById(R.id.listitem_check_extra_textview);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CurrentStateItemViewHolder) convertView.getTag();
        }

        // The property/description split uses propertyNames.size(). It must match
        // pPropertyList.size() for names and values to line up, and the description split must
        // match the count from getCount.
        if (activity.propertyNames != null && position < activity.propertyNames.size()) {
            if (activity.pPropertyList != null) {
                viewHolder.nameView.setText(activity.pPropertyList.get(position).name);
            }

            // With hasPropertyDiff set, the selected name goes in valueView and its mapped name in
            // extraView; otherwise the two swap. Example: propertyNames[0] "A" maps to id "7",
            // which maps to "B". With the flag, valueView shows A and extraView shows B; without
            // it, the reverse.
            if (activity.hasPropertyDiff) {

                if (activity.pPropertyList != null) {
                    viewHolder.nameView.setText(activity.pPropertyList.get(position).name);
                }
                if (activity.propertyNames.size() > position) {
                    viewHolder.valueView.setText(activity.propertyNames.get(position));
                    key = activity.propertyNameToId.get(activity.propertyNames.get(position));
                }
                // A missing mapping blanks the view, so a recycled row does not keep the previous
                // row's text.
                if (activity.propertyIdToName.get(key) != null) {
                    LogUtils.log("itemFirstMap2.get(key)", activity.propertyIdToName.get(key));
                    viewHolder.extraView.setText(activity.propertyIdToName.get(key));
                } else {
                    viewHolder.extraView.setText("");
                }
            } else {

                // This branch reads pPropertyList with no null check, so the list must exist
                // whenever propertyNames covers this row.
                viewHolder.nameView.setText(activity.pPropertyList.get(position).name);
                viewHolder.extraView.setText(activity.propertyNames.get(position));
                key = activity.propertyNameToId.get(activity.propertyNames.get(position));
                if (activity.propertyIdToName.get(key) != null) {
                    LogUtils.log("itemFirstMap2.get(key)", activity.propertyIdToName.get(key));
                    viewHolder.valueView.setText(activity.propertyIdToName.get(key));
                } else {
                    viewHolder.valueView.setText("");
                }
            }

        } else {

            // 描述项排在检测项之后，下标需减去检测项数量
            int descIndex = position - (activity.propertyNames != null ? activity.propertyNames.size() : 0);
            // The same swap applies to descriptions, driven by hasDescDiff and indexing pDescList
            // and descNames with descIndex. With 4 property names, row 5 reads description index
            // 1.
            if (activity.hasDescDiff) {
                viewHolder.nameView.setText(activity.pDescList.get(descIndex).name);
                viewHolder.valueView.setText(activity.descNames.get(descIndex));
                key = activity.descNameToId.get(activity.descNames.get(descIndex));
                LogUtils.log("!!!!!!!!!key", key);
                if (activity.descIdToName.get(key) != null) {
                    LogUtils.log("itemSecondMap2.get(key)", activity.descIdToName.get(key));
                    viewHolder.extraView.setText(activity.descIdToName.get(key));
                } else {
                    viewHolder.extraView.setText("");
                }
            } else {
                viewHolder.nameView.setText(activity.pDescList.get(descIndex).name);
                viewHolder.extraView.setText(activity.descNames.get(descIndex));
                key = activity.descNameToId.get(activity.descNames.get(descIndex));
                LogUtils.log("!!!!!!!!!key", key);
                if (activity.descIdToName.get(key) != null) {
                    LogUtils.log("itemSecondMap2.get(key)", activity.descIdToName.get(key));
                    viewHolder.valueView.setText(activity.descIdToName.get(key));
                } else {
                    viewHolder.valueView.setText("");
                }
            }

        }
        return convertView;
    }

}
