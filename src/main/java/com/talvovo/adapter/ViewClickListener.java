/*
 * Delegates a view click to the adapter's openOrderState, passing the clicked view itself rather
 * than its id.
 */
package com.talvovo.adapter;

import android.view.View;

class ViewClickListener implements View.OnClickListener {

    final TaoOrderListAdapter owner;

    ViewClickListener(TaoOrderListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        owner.openOrderState(v);
    }
}
