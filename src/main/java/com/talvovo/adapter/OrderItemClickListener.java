/*
 * Opens the order-state screen for a tapped row. The adapter's mode picks the list. Mode 2 reads
 * boughtList and sends deal "2" plus go_url. Any other mode reads soldList and sends deal "1".
 * Both cases pass order_id and jiaoyi_method.
 */
package com.talvovo.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talvovo.app_talvovo.CurrentStateTaoershouActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {

    final TaoOrderListAdapter owner;
    int mode;
    private String orderId;

    public OrderItemClickListener(TaoOrderListAdapter adapter, int mode) {
        owner = adapter;
        this.mode = mode;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the chosen list directly, so it must be in range for that list.
        if (2 == owner.mode) {
            orderId = owner.boughtList.get(position).order_id;
        } else {
            orderId = owner.soldList.get(position).order_id;
        }

        owner.intent = new Intent(owner.context, CurrentStateTaoershouActivity.class);
        owner.intent.putExtra("order_id", orderId);

        if (2 == owner.mode) {
            owner.intent.putExtra("jiaoyi_method", owner.boughtList.get(position).jiaoyi_method);
            owner.intent.putExtra("deal", "2");
            owner.intent.putExtra("url", owner.boughtList.get(position).go_url);
        } else {
            owner.intent.putExtra("jiaoyi_method", owner.soldList.get(position).jiaoyi_method);
            owner.intent.putExtra("deal", "1");
        }

        owner.context.startActivity(owner.intent);
    }

}
