/*
 * On click, reads the row position from the view's tag and asks the order list's activity to show
 * its confirm dialog for that position, with fixed message and button texts.
 */
package com.talvovo.activities;

import android.view.View;

class PriceConfirmClickListener implements View.OnClickListener {

    private final OrderListAdapter adapter;

    PriceConfirmClickListener(OrderListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        int position = (Integer) view.getTag();
        adapter.activity.showActionDialog(
            "\u60a8\u786e\u5b9a\u6309\u6b64\u4ef7\u683c\u6210\u4ea4\uff1f",
            "\u786e\u5b9a",
            "\u53d6\u6d88",
            position
        );
    }
}
