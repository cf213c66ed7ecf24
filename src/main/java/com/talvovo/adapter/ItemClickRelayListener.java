/*
 * Forwards a view click to the adapter's refreshListener as an item click, with null parent and
 * view and the view's id as position.
 */
package com.talvovo.adapter;

import android.view.View;

class ItemClickRelayListener implements View.OnClickListener {

    final TaoOrderListAdapter owner;

    ItemClickRelayListener(TaoOrderListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        owner.refreshListener.onItemClick(null, null, v.getId(),0);
    }
}
