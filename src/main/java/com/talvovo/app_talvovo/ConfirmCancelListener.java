/*
 * Positive-button handler of the cancel dialog. It rebuilds pendingList from the item ids of the
 * order at the adapter's pendingPosition, has the adapter send one cancel request per id, then
 * calls onResume.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

/**
 * 确定取消订单监听器
 * 
 */
class ConfirmCancelListener implements DialogInterface.OnClickListener {

    final OrderListAdapter adapter;

    ConfirmCancelListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list is cleared first so ids from an earlier cancellation stay out of this batch.
        adapter.activity.pendingList.clear();
        for (int j = 0; j < adapter.activity.orderList.get(adapter.pendingPosition).item_list
                .size(); j++) {
            String itemId = adapter.activity.orderList.get(adapter.pendingPosition).item_list.get(j).item_id;
            adapter.activity.pendingList.add(itemId);
        }
        adapter.cancelSelectedOrders();
        adapter.activity.onResume();
    }
}
