/*
 * Negative-button handler for the cancel dialog. It does nothing, so pendingList and the orders
 * stay as they were.
 */
package com.talvovo.app_talvovo;

import android.content.DialogInterface;

/**
 * 取消确认对话框的取消按钮监听器，不做任何处理
 * 
 */
class DialogCancelListener2 implements DialogInterface.OnClickListener {

    final OrderListAdapter adapter;

    DialogCancelListener2(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
