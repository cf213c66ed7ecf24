/*
 * Reads the order position from the clicked view's tag and opens the adapter's cancel confirmation
 * dialog for that row.
 */
package com.talvovo.app_talvovo;

import android.view.View;

/**
 * 取消订单点击事件监听器
 *
 */
class CancelClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;

    CancelClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Integer position = (Integer) v.getTag();
        adapter.showConfirmDialog("确定取消交易", position);
    }

}
