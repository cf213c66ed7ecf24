/*
 * Asks the adapter to show a confirm/cancel dialog, passing the clicked view's id through as the
 * dialog's last argument.
 */
package com.talvovo.adapter;

import android.view.View;

class ConfirmPriceClickListener implements View.OnClickListener {

    final TaoOrderListAdapter owner;

    ConfirmPriceClickListener(TaoOrderListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onClick(View v) {
        owner.showConfirmDialog("您确定按此价格成交？", "确定", "取消", v.getId());
    }
}
