/*
 * Holds the three text views of one order detail row, kept as the row view's tag for reuse.
 */
package com.talvovo.activities;

import android.widget.TextView;

//列表项视图缓存
class OrderItemViewHolder {
    public TextView htmlText;
    public TextView valueText;
    public TextView priceText;
}
