/*
 * Toggles one row's selection when its select layout is tapped, swapping the checkbox image and
 * adding the row to, or removing it from, the activity's selectedItems map.
 */
package com.talvovo.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvovo.R;

class CollectionSelectClickListener implements View.OnClickListener {

    final CollectionAdapter adapter;

    CollectionSelectClickListener(CollectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RelativeLayout layout = (RelativeLayout) v;
        // Expects the checkbox to be the layout's first child, the adapter to have set the layout
        // tag to an Integer position, and the checkbox tag to be a Boolean.
        ImageView checkBox = (ImageView) layout.getChildAt(0);
        int position = (int) v.getTag();

        if ((boolean) checkBox.getTag()) {
            checkBox.setImageResource(R.drawable.btn_select);
            checkBox.setTag(false);
            // selectedItems is keyed by the position as a string, so "4" maps to that item's id;
            // deselecting removes the key.
            adapter.activity.selectedItems.remove(position + "");
        } else {
            checkBox.setImageResource(R.drawable.bg_btn_select);
            checkBox.setTag(true);
            adapter.activity.selectedItems.put(
                    position + "",
                    adapter.activity.collectionItems.get(position).id
            );
        }
    }
}
